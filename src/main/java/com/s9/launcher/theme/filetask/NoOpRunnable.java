/*
 * Runnable with an empty body, which the progress wait thread posts to the UI thread.
 */
package com.s9.launcher.theme.filetask;

class NoOpRunnable implements Runnable {
    final ProgressWaitThread progressWaitThread;

    NoOpRunnable(ProgressWaitThread progressWaitThread) {
        this.progressWaitThread = progressWaitThread;
    }

    @Override
    public void run() {
    }
}
