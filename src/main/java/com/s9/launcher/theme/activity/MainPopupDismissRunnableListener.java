/*
 * Popup dismiss listener that defers setFlags through SlotPopupSetFlagsRunnable posted on
 * MainActivity's grid layout, working like MainPopupDismissListener but with its own runnable.
 */
package com.s9.launcher.theme.activity;

import android.widget.PopupWindow;

class MainPopupDismissRunnableListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    MainPopupDismissRunnableListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * SlotPopupSetFlagsRunnable calls setFlags 600 ms after the popup closes.
     */
    public void onDismiss() {
        SlotPopupSetFlagsRunnable setFlagsRunnable = new SlotPopupSetFlagsRunnable(this);
        this.activity.grid_layout.postDelayed(setFlagsRunnable, 600L);
    }
}
