/*
 * When a popup closes, this posts DismissSetFlagsRunnable on the grid layout, so setFlags runs 600
 * ms later rather than at once.
 */
package com.s9.launcher.theme.activity;

import android.widget.PopupWindow;

class MainPopupDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    MainPopupDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        DismissSetFlagsRunnable setFlagsRunnable = new DismissSetFlagsRunnable(this);
        this.activity.grid_layout.postDelayed(setFlagsRunnable, 600L);
    }
}
