/*
 * Runs after a copy or move fails: it closes the progress dialog and shows a long toast with a
 * generic failure message.
 */
package com.s9.launcher.theme.filetask;

import android.widget.Toast;

import com.s9.launcher.theme.R;

class OnMoveFailure implements Runnable {
    final CopyMoveTask copyMoveTask;

    OnMoveFailure(CopyMoveTask copyMoveTask) {
        this.copyMoveTask = copyMoveTask;
    }

    @Override
    public void run() {
        // It dismisses only while the dialog is showing, the caller is added and its context is
        // not finishing; the toast needs only the caller to be added.
        if (copyMoveTask.moveProgressDialog.isShowing() && copyMoveTask.caller.isAdded() && !copyMoveTask.caller.mcontext.isFinishing())
            copyMoveTask.moveProgressDialog.dismiss();
        if (copyMoveTask.caller.isAdded())
            Toast.makeText(copyMoveTask.caller.mcontext.getApplicationContext(), copyMoveTask.caller.getString(R.string.generic_operation_failed), Toast.LENGTH_LONG).show();
    }
}
