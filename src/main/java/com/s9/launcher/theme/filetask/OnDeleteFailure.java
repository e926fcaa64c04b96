/*
 * Runs on the UI thread after a delete fails: it reports the failure to the task's callback,
 * closes the wait dialog and shows an error alert naming the file that was not deleted.
 */
package com.s9.launcher.theme.filetask;

import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

class OnDeleteFailure implements Runnable {
    final DeleteFileTask deleteFileTask;

    OnDeleteFailure(DeleteFileTask deleteFileTask) {
        this.deleteFileTask = deleteFileTask;
    }

    @Override
    public void run() {
        // The callback is optional; when set, it gets a new Exception with no message, since no
        // cause reaches this runnable.
        if (deleteFileTask.callback != null) {
            deleteFileTask.callback.onFailure(new Exception());
        }
        deleteFileTask.waitDialog.dismiss();
        new AlertDialog.Builder(new ContextThemeWrapper(deleteFileTask.caller.mcontext, R.style.AlertDialogCustom)).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(deleteFileTask.caller.getString(R.string.error))
                .setMessage(deleteFileTask.caller.getString(R.string.delete_failed, deleteFileTask.fileToBeDeleted.getName())).show();
    }
}
