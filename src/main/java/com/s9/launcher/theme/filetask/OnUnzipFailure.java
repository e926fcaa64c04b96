/*
 * Runs on the UI thread when extraction fails: it closes the wait dialog that the unzip progress
 * runnable opened and shows an error alert in the custom alert style.
 */
package com.s9.launcher.theme.filetask;

import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

class OnUnzipFailure implements Runnable {
    final UnzipTask unzipTask;

    OnUnzipFailure(UnzipTask unzipTask) {
        this.unzipTask = unzipTask;
    }

    @Override
    public void run() {
        unzipTask.waitDialog.dismiss();
        new AlertDialog.Builder(new ContextThemeWrapper(unzipTask.caller.mcontext, R.style.AlertDialogCustom)).setIcon(android.R.drawable.ic_dialog_alert).setTitle(unzipTask.caller.getString(R.string.error)).setMessage(unzipTask.caller.getString(R.string.unzipping_error)).show();
    }
}
