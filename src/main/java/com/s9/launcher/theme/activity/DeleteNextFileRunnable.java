/*
 * Deletes queued file entries one at a time. Each run takes the head of the browser's
 * selectedFileEnteries and starts a DeleteFileTask for it. When the queue is empty, the run
 * updates the recycle bin icon and shows a completion toast.
 */
package com.s9.launcher.theme.activity;

import android.widget.Toast;

import com.s9.launcher.theme.filetask.DeleteFileTask;

import java.io.File;

class DeleteNextFileRunnable implements Runnable {
    final DeleteTaskCallback owner;

    DeleteNextFileRunnable(DeleteTaskCallback deleteTaskCallback) {
        this.owner = deleteTaskCallback;
    }

    @Override
    public void run() {
        if (this.owner.fragment.selectedFileEnteries.size() == 0) {
            ((MainActivity) this.owner.fragment.getActivity()).changeRecycleBinIcon();
            Toast.makeText(this.owner.fragment.mcontext, "File(s) deleted", Toast.LENGTH_LONG).show();
            return;
        }
        // The entry is removed before the task starts, so the next run picks up the following
        // path.
        File path = this.owner.fragment.selectedFileEnteries.get(0).getPath();
        this.owner.fragment.selectedFileEnteries.remove(0);
        new DeleteFileTask(this.owner.fragment, this.owner.fragment.callback).execute(path);
    }
}
