package com.s9.launcher.theme.activity;

/**
 * MainPopupDismissListener posts this to call setFlags after its delay.
 */
class DismissSetFlagsRunnable implements Runnable {
    final MainPopupDismissListener this$1;

    DismissSetFlagsRunnable(MainPopupDismissListener dismissListener) {
        super();
        this.this$1 = dismissListener;
    }

    public void run() {
        this.this$1.this$0.setFlags();
    }
}
