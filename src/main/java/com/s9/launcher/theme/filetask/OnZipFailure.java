/*
 * Runs on the UI thread when archive creation fails: it closes the wait dialog unless the caller's
 * context is finishing, then shows an error alert with the zipping error message.
 */
package com.s9.launcher.theme.filetask;

import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

class OnZipFailure implements Runnable {
    final ZipTask zipTask;

    OnZipFailure(ZipTask zipTask) {
        this.zipTask = zipTask;
    }

    @Override
    public void run() {
        if (!zipTask.caller.mcontext.isFinishing()) {
            zipTask.waitDialog.dismiss();
        }
        new AlertDialog.Builder(new ContextThemeWrapper(zipTask.caller.mcontext, R.style.AlertDialogCustom)).setIcon(android.R.drawable.ic_dialog_alert).setTitle(zipTask.caller.getString(R.string.error)).setMessage(zipTask.caller.getString(R.string.zipping_error)).show();
    }
}
