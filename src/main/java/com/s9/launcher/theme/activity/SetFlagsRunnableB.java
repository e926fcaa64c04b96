package com.s9.launcher.theme.activity;

class SetFlagsRunnableB implements Runnable {
    final AdClosedListener this$1;

    SetFlagsRunnableB(AdClosedListener adClosedListener) {
        super();
        this.this$1 = adClosedListener;
    }

    /**
     * AdClosedListener posts this to call setFlags on its activity.
     */
    public void run() {
        this.this$1.this$0.setFlags();
    }
}
