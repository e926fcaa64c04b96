package com.s9.launcher.theme.activity;

import android.widget.PopupWindow;

class MainPopupDismissRunnableListener implements PopupWindow.OnDismissListener {
    final MainActivity this$0;

    MainPopupDismissRunnableListener(MainActivity activity) {
        super();
        this.this$0 = activity;
    }

    /**
     * SetFlagsRunnableA calls setFlags 600 ms after the popup closes.
     */
    public void onDismiss() {
        SetFlagsRunnableA setFlagsRunnable = new SetFlagsRunnableA(this);
        this.this$0.grid_layout.postDelayed(setFlagsRunnable, 600L);
    }
}
