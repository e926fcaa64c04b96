/*
 * When the popup closes, waits 600 ms on grid_layout and then runs SetFlagsRunnable, which calls
 * setFlags on the main activity.
 */
package com.s9.launcher.theme.activity;

import android.widget.PopupWindow;

class GridDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    GridDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.grid_layout.postDelayed(new SetFlagsRunnable(this), 600L);
    }
}
