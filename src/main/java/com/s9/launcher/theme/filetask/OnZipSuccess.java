/*
 * Runs after the archive is written: it closes the wait dialog unless the context is finishing,
 * scans the new archive, refreshes the caller and shows a toast naming the archive.
 */
package com.s9.launcher.theme.filetask;

import android.widget.Toast;

import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

class OnZipSuccess implements Runnable {
    final ZipTask zipTask;

    OnZipSuccess(ZipTask zipTask) {
        this.zipTask = zipTask;
    }

    @Override
    public void run() {
        if (!zipTask.caller.mcontext.isFinishing()) {
            zipTask.waitDialog.dismiss();
        }
        // The path is rebuilt from destDir, a slash and the name, the same file ZipTask wrote.
        FileUtils.scanFiles(zipTask.caller.mcontext, new File(zipTask.destDir.getAbsolutePath() + "/" + zipTask.zipFileName));
        zipTask.caller.refresh();
        Toast.makeText(zipTask.caller.mcontext, zipTask.zipFileName + " created", Toast.LENGTH_LONG).show();
    }
}
