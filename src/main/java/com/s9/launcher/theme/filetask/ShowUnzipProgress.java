/*
 * Runs on the UI thread to create and show the extraction spinner dialog, store it in the task's
 * waitDialog for the result runnables, and attach a listener that calls setFlags when it is
 * dismissed.
 */
package com.s9.launcher.theme.filetask;

import android.app.ProgressDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

class ShowUnzipProgress implements Runnable {
    final UnzipTask unzipTask;

    ShowUnzipProgress(UnzipTask unzipTask) {
        this.unzipTask = unzipTask;
    }

    @Override
    public void run() {
        unzipTask.waitDialog = new ProgressDialog(new ContextThemeWrapper(unzipTask.caller.mcontext, R.style.AlertDialogCustom));
        unzipTask.waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        unzipTask.waitDialog.setTitle("Please Wait");
        unzipTask.waitDialog.setMessage(unzipTask.caller.getString(R.string.unzipping_file));
        // Because it is not cancelable, the back key does not close it, so it stays open until
        // code dismisses it.
        unzipTask.waitDialog.setCancelable(false);
        unzipTask.waitDialog.show();
        unzipTask.waitDialog.setOnDismissListener(new UnzipDismissListener(this));
    }
}
