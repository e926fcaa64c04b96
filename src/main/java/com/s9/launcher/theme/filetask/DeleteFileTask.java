/*
 * Deletes off the UI thread: doInBackground posts a wait dialog to the activity, deletes the path
 * with everything under it, and reports success only when the path is gone; onPostExecute then
 * posts the success or the failure handler.
 */
package com.s9.launcher.theme.filetask;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.callback.ResultCallback;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

/**
 * Deletes one file or folder for good, with a wait dialog; succeeds when it is gone.
 */
public class DeleteFileTask extends AsyncTask<File, Integer, Boolean> {

    static final String TAG = "DeleteFileTask";

    FileBrowserActivity caller;
    ResultCallback<Void> callback;
    File fileToBeDeleted;
    ProgressDialog waitDialog;

    /** The callback may be null. */
    public DeleteFileTask(FileBrowserActivity caller, ResultCallback<Void> callback) {
        this.caller = caller;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(File... files) {
        fileToBeDeleted = files[0];
        caller.mcontext.runOnUiThread(new ShowDeleteProgress(this));
        // The returned boolean is not used; the exists check below decides, so a folder that is
        // only partly deleted counts as a failure.
        FileUtils.deleteRecursive(caller.mcontext, fileToBeDeleted);
        return !fileToBeDeleted.exists();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            caller.mcontext.runOnUiThread(new OnDeleteSuccess(this));
        } else {
            caller.mcontext.runOnUiThread(new OnDeleteFailure(this));
        }
    }
}
