/*
 * Runnable posted by MainPopupDismissListener; when run it calls setFlags on that listener's
 * MainActivity.
 */
package com.s9.launcher.theme.activity;

class DismissSetFlagsRunnable implements Runnable {
    final MainPopupDismissListener dismissListener;

    DismissSetFlagsRunnable(MainPopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void run() {
        this.dismissListener.activity.setFlags();
    }
}
