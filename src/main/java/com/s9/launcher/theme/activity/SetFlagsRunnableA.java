package com.s9.launcher.theme.activity;

class SetFlagsRunnableA implements Runnable {
    final MainPopupDismissRunnableListener this$1;

    SetFlagsRunnableA(MainPopupDismissRunnableListener dismissListener) {
        super();
        this.this$1 = dismissListener;
    }

    /**
     * MainPopupDismissRunnableListener posts this to call setFlags after its delay.
     */
    public void run() {
        this.this$1.this$0.setFlags();
    }
}
