/*
 * Runs after a successful delete: it closes the wait dialog, asks FileUtils to scan the deleted
 * path, notifies the optional callback, then refreshes the caller's listing.
 */
package com.s9.launcher.theme.filetask;

import com.s9.launcher.theme.util.FileUtils;

class OnDeleteSuccess implements Runnable {
    final DeleteFileTask deleteFileTask;

    OnDeleteSuccess(DeleteFileTask deleteFileTask) {
        this.deleteFileTask = deleteFileTask;
    }

    @Override
    public void run() {
        deleteFileTask.waitDialog.dismiss();
        FileUtils.scanFiles(deleteFileTask.caller.mcontext, deleteFileTask.fileToBeDeleted);
        if (deleteFileTask.callback != null) {
            deleteFileTask.callback.onSuccess();
        }
        deleteFileTask.caller.refresh();
    }
}
