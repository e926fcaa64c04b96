/*
 * Runs after a copy or move succeeds: it closes the dialog under the same checks as the failure
 * path, then calls the callback, which must be set, and refreshes the caller.
 */
package com.s9.launcher.theme.filetask;

class OnMoveSuccess implements Runnable {
    final CopyMoveTask copyMoveTask;

    OnMoveSuccess(CopyMoveTask copyMoveTask) {
        this.copyMoveTask = copyMoveTask;
    }

    @Override
    public void run() {
        if (copyMoveTask.moveProgressDialog.isShowing() && copyMoveTask.caller.isAdded() && !copyMoveTask.caller.mcontext.isFinishing())
            copyMoveTask.moveProgressDialog.dismiss();
        copyMoveTask.callback.onSuccess();
        copyMoveTask.caller.refresh();
    }
}
