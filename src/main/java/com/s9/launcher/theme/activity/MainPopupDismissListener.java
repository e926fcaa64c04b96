package com.s9.launcher.theme.activity;

import android.widget.PopupWindow;

class MainPopupDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity this$0;

    MainPopupDismissListener(MainActivity activity) {
        super();
        this.this$0 = activity;
    }

    /**
     * setFlags runs 600 ms after the popup closes, queued on grid_layout.
     */
    public void onDismiss() {
        DismissSetFlagsRunnable setFlagsRunnable = new DismissSetFlagsRunnable(this);
        this.this$0.grid_layout.postDelayed(setFlagsRunnable, 600L);
    }
}
