/*
 * Runs on the UI thread to create the copy or move spinner dialog and store it in the task's
 * moveProgressDialog, which the result runnables later dismiss. The title and message name the
 * file FileUtils holds for pasting. Of the two buttons, one only dismisses the dialog, and the
 * other dismisses it and aborts the task. Any dismissal then calls setFlags through the dismiss
 * listener.
 */
package com.s9.launcher.theme.filetask;

import android.app.ProgressDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

class ShowMoveProgress implements Runnable {
    final CopyMoveTask copyMoveTask;

    ShowMoveProgress(CopyMoveTask copyMoveTask) {
        this.copyMoveTask = copyMoveTask;
    }

    @Override
    public void run() {
        copyMoveTask.moveProgressDialog = new ProgressDialog(new ContextThemeWrapper(copyMoveTask.caller.mcontext, R.style.AlertDialogCustom));
        copyMoveTask.moveProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        copyMoveTask.moveProgressDialog.setTitle("Copying");
        // If the caller is not added, the dialog is still created and stored but never shown, and
        // it gets no message, buttons or listener.
        if (copyMoveTask.caller.isAdded()) {
            String message = copyMoveTask.caller.getString(R.string.copying_path, FileUtils.getFileToPaste().getName());
            // mode 1 is move
            if (copyMoveTask.mode == 1) {
                message = copyMoveTask.caller.getString(R.string.moving_path, FileUtils.getFileToPaste().getName());
                copyMoveTask.moveProgressDialog.setTitle("Moving");
            }
            copyMoveTask.moveProgressDialog.setMessage(message);
            copyMoveTask.moveProgressDialog.setButton(copyMoveTask.caller.getString(R.string.run_in_background), new RunInBackgroundClickListener(this));
            copyMoveTask.moveProgressDialog.setButton2(copyMoveTask.caller.getString(R.string.cancel), new CancelMoveClickListener(this));
            copyMoveTask.moveProgressDialog.show();
            copyMoveTask.moveProgressDialog.setOnDismissListener(new MoveDismissListener(this));
        }
    }
}
