/*
 * Runnable posted by MainPopupDismissRunnableListener; when run it calls setFlags on that
 * listener's MainActivity.
 */
package com.s9.launcher.theme.activity;

class SlotPopupSetFlagsRunnable implements Runnable {
    final MainPopupDismissRunnableListener dismissListener;

    SlotPopupSetFlagsRunnable(MainPopupDismissRunnableListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void run() {
        this.dismissListener.activity.setFlags();
    }
}
