/*
 * Background thread for the progress wait task: it sleeps 100 ms and then, unless interrupted,
 * posts an empty runnable to the caller's UI thread.
 */
package com.s9.launcher.theme.filetask;

import android.util.Log;

class ProgressWaitThread extends Thread {
    final ProgressWaitTask progressWaitTask;

    ProgressWaitThread(ProgressWaitTask progressWaitTask) {
        this.progressWaitTask = progressWaitTask;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            // An interrupt that arrives during the sleep goes to the catch and is logged; one that
            // arrives after the sleep is caught here and ends the thread quietly.
            if (this.isInterrupted()) {
                return;
            }
            progressWaitTask.caller.mcontext.runOnUiThread(new NoOpRunnable(this));
        } catch (InterruptedException e) {
            Log.e(ProgressWaitTask.TAG, "Progressbar waiting thread encountered exception ", e);
            e.printStackTrace();
        }
    }
}
