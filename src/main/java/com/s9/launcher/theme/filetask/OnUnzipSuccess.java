/*
 * Runs after a successful extraction: it closes the wait dialog, asks FileUtils to scan each entry
 * directly inside the destination directory, refreshes the caller and shows a long toast.
 */
package com.s9.launcher.theme.filetask;

import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

class OnUnzipSuccess implements Runnable {
    final UnzipTask unzipTask;

    OnUnzipSuccess(UnzipTask unzipTask) {
        this.unzipTask = unzipTask;
    }

    @Override
    public void run() {
        unzipTask.waitDialog.dismiss();
        for (File file : unzipTask.destDir.listFiles()) {
            FileUtils.scanFiles(unzipTask.caller.mcontext, file);
        }
        unzipTask.caller.refresh();
        Toast.makeText(unzipTask.caller.mcontext, R.string.file_decompressed, Toast.LENGTH_LONG).show();
    }
}
