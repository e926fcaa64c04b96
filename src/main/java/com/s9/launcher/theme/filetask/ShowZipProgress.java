/*
 * Runs on the UI thread to create a non-cancelable spinner dialog for archive creation and store
 * it in the task's waitDialog, where the result runnables look for it.
 */
package com.s9.launcher.theme.filetask;

import android.app.ProgressDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

class ShowZipProgress implements Runnable {
    final ZipTask zipTask;

    ShowZipProgress(ZipTask zipTask) {
        this.zipTask = zipTask;
    }

    @Override
    public void run() {
        zipTask.waitDialog = new ProgressDialog(new ContextThemeWrapper(zipTask.caller.mcontext, R.style.AlertDialogCustom));
        zipTask.waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        zipTask.waitDialog.setTitle("Please Wait");
        zipTask.waitDialog.setMessage(zipTask.caller.getString(R.string.zipping_file));
        zipTask.waitDialog.setCancelable(false);
        // The dialog is shown only while the caller's context is not finishing, but it is created,
        // stored and given its dismiss listener either way.
        if (!zipTask.caller.mcontext.isFinishing()) {
            zipTask.waitDialog.show();
        }
        zipTask.waitDialog.setOnDismissListener(new ZipDismissListener(this));
    }
}
