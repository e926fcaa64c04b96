/*
 * Runs on the UI thread to build and show a non-cancelable spinner dialog naming the file being
 * deleted. It stores the dialog in the task's waitDialog so that the success and failure runnables
 * can dismiss it.
 */
package com.s9.launcher.theme.filetask;

import android.app.ProgressDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;

class ShowDeleteProgress implements Runnable {
    final DeleteFileTask deleteFileTask;

    ShowDeleteProgress(DeleteFileTask deleteFileTask) {
        this.deleteFileTask = deleteFileTask;
    }

    @Override
    public void run() {
        // If any step throws IllegalStateException, setFlags is called here directly, the same
        // call the dismiss listener would make. The listener is attached only after show returns.
        try {
            deleteFileTask.waitDialog = new ProgressDialog(new ContextThemeWrapper(deleteFileTask.caller.mcontext, R.style.AlertDialogCustom));
            deleteFileTask.waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            deleteFileTask.waitDialog.setTitle("Please Wait");
            deleteFileTask.waitDialog.setMessage(deleteFileTask.caller.getString(R.string.deleting_path, deleteFileTask.fileToBeDeleted.getName()));
            deleteFileTask.waitDialog.setCancelable(false);
            deleteFileTask.waitDialog.show();
            deleteFileTask.waitDialog.setOnDismissListener(new DeleteDismissListener(this));
        } catch (IllegalStateException e) {
            ((MainActivity) deleteFileTask.caller.mcontext).setFlags();
        }
    }
}
