/*
 * Runnable that, when run, calls setFlags on the activity held by the AdClosedListener it was
 * built with.
 */
package com.s9.launcher.theme.activity;

class AdClosedSetFlagsRunnable implements Runnable {
    final AdClosedListener adClosedListener;

    AdClosedSetFlagsRunnable(AdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
    }

    public void run() {
        this.adClosedListener.activity.setFlags();
    }
}
