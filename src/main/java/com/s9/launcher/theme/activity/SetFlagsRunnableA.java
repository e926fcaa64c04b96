package com.s9.launcher.theme.activity;

class SetFlagsRunnableA implements Runnable {
    final MainPopupDismissRunnableListener dismissListener;

    SetFlagsRunnableA(MainPopupDismissRunnableListener dismissListener) {
        super();
        this.dismissListener = dismissListener;
    }

    /**
     * MainPopupDismissRunnableListener posts this to call setFlags after its delay.
     */
    public void run() {
        this.dismissListener.activity.setFlags();
    }
}
