/*
 * AsyncTask that extracts one archive into a directory passed to execute. In the background it
 * records the directory, posts the progress dialog to the UI thread and runs FileUtils.unzip;
 * after that it posts the success or failure runnable, which reads destDir and waitDialog from
 * this object.
 */
package com.s9.launcher.theme.filetask;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

public class UnzipTask extends AsyncTask<File, Integer, Boolean> {

    private static final String TAG = "UnzipTask";

    FileBrowserActivity caller;
    private File unzipFile;
    File destDir;
    ProgressDialog waitDialog;

    public UnzipTask(FileBrowserActivity caller, File unzipFile) {
        this.caller = caller;
        this.unzipFile = unzipFile;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected Boolean doInBackground(File... dirs) {
        // Only the first argument is used, so execute needs at least one directory.
        destDir = dirs[0];
        caller.mcontext.runOnUiThread(new ShowUnzipProgress(this));
        try {
            return FileUtils.unzip(unzipFile, destDir);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onPostExecute(Boolean result) {
        Log.v(TAG, "In post execute. Result of zipping was - " + result);
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the chosen runnable
        // at once.
        if (result) {
            caller.mcontext.runOnUiThread(new OnUnzipSuccess(this));
        } else {
            caller.mcontext.runOnUiThread(new OnUnzipFailure(this));
        }
    }
}
