package com.s9.launcher.theme.filetask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.callback.ResultCallback;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies (mode 0) or moves (mode 1) the pending paste file of FileUtils into the folder given to
 * execute, replacing a file of the same name there. The progress dialog's cancel aborts it.
 */
public class CopyMoveTask extends AsyncTask<File, Integer, Boolean> {

    private static final String TAG = "CopyMoveTask";

    FileBrowserActivity caller;
    int mode;
    ResultCallback<Void> callback;
    ProgressDialog moveProgressDialog;
    final Flag flag = new Flag();

    public CopyMoveTask(FileBrowserActivity caller, int mode, ResultCallback<Void> callback) {
        this.caller = caller;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        caller.mcontext.runOnUiThread(new ShowMoveProgress(this));
        File source = FileUtils.getFileToPaste();
        File target = new File(dirs[0], source.getName());
        try {
            // A folder can't go into itself, and a file can't replace itself.
            String sourcePath = source.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (targetPath.equals(sourcePath) || targetPath.startsWith(sourcePath + File.separator)) {
                return false;
            }
            if (target.exists() && !FileUtils.deleteRecursive(caller.mcontext, target)) {
                return false;
            }
            if (mode == 1 && source.renameTo(target)) {
                return true;
            }
            if (!copy(source, target)) {
                return false;
            }
            if (mode == 0 || FileUtils.deleteRecursive(caller.mcontext, source)) {
                return true;
            }
            // A move whose source can't be deleted takes back the copy of what the source still holds.
            removeCopy(source, target);
            return false;
        } catch (IOException e) {
            Log.e(TAG, "Copy or move failed", e);
            return false;
        }
    }

    /** Deletes the copy of each entry the source still holds; what left the source stays copied. */
    private static void removeCopy(File source, File copy) {
        File[] children = copy.listFiles();
        if (children != null) {
            for (File child : children) {
                removeCopy(new File(source, child.getName()), child);
            }
        }
        if (source.exists()) {
            copy.delete();
        }
    }

    /** Copies the file or folder; false once aborted. */
    private boolean copy(File source, File target) throws IOException {
        if (source.isDirectory()) {
            if (!target.mkdir()) {
                return false;
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!copy(child, new File(target, child.getName()))) {
                        return false;
                    }
                }
            }
            return true;
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (flag.aborted) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                }
                return true;
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            caller.mcontext.runOnUiThread(new OnMoveSuccess(this));
        } else {
            caller.mcontext.runOnUiThread(new OnMoveFailure(this));
        }
    }

    /** Set by the progress dialog's cancel button; the copy loop checks it between buffers. */
    static class Flag {
        volatile boolean aborted;

        void abort() {
            aborted = true;
        }
    }
}
