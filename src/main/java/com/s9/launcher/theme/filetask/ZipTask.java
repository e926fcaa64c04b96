/*
 * AsyncTask that packs the given paths into an archive named zipFileName inside the directory
 * passed to execute. In the background it records that directory, posts the progress dialog to the
 * UI thread and calls FileUtils.zip. After that it posts the success or failure runnable, which
 * reads destDir, zipFileName and waitDialog from this object.
 */
package com.s9.launcher.theme.filetask;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

public class ZipTask extends AsyncTask<File, Integer, Boolean> {

    private static final String TAG = "ZipTask";
    FileBrowserActivity caller;
    String zipFileName;
    File destDir;
    private String[] paths;
    ProgressDialog waitDialog;

    public ZipTask(FileBrowserActivity caller, String[] paths, String zipFileName) {
        this.caller = caller;
        this.paths = paths;
        this.zipFileName = zipFileName;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected Boolean doInBackground(File... dirs) {
        destDir = dirs[0];
        caller.mcontext.runOnUiThread(new ShowZipProgress(this));
        try {
            // The target is destDir, a slash and the name; for example, /sdcard/docs and a.zip
            // give /sdcard/docs/a.zip. OnZipSuccess rebuilds the same path to scan it.
            return FileUtils.zip(paths, new File(destDir.getAbsolutePath() + "/" + zipFileName));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onPostExecute(Boolean result) {
        Log.v(TAG, "In post execute. Result of zipping was - " + result);
        if (result) {
            caller.mcontext.runOnUiThread(new OnZipSuccess(this));
        } else {
            caller.mcontext.runOnUiThread(new OnZipFailure(this));
        }
    }
}
