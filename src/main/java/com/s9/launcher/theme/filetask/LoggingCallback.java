/*
 * Result callback for a delete task that does nothing on success and writes a failure, with its
 * stack trace, to the error log under the delete task's tag.
 */
package com.s9.launcher.theme.filetask;

import android.util.Log;

import com.s9.launcher.theme.callback.ResultCallback;

class LoggingCallback implements ResultCallback<Void> {
    final DeleteFileTask deleteFileTask;

    LoggingCallback(DeleteFileTask deleteFileTask) {
        this.deleteFileTask = deleteFileTask;
    }

    @Override
    public Void onSuccess() {
        return null;
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(DeleteFileTask.TAG, "Error occurred", e);
    }
}
