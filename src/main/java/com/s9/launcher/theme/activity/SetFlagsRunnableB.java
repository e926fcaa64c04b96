package com.s9.launcher.theme.activity;

class SetFlagsRunnableB implements Runnable {
    final AdClosedListener adClosedListener;

    SetFlagsRunnableB(AdClosedListener adClosedListener) {
        super();
        this.adClosedListener = adClosedListener;
    }

    /**
     * AdClosedListener posts this to call setFlags on its activity.
     */
    public void run() {
        this.adClosedListener.activity.setFlags();
    }
}
