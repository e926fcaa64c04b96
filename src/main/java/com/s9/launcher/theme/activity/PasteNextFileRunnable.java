/*
 * Pastes queued file entries one at a time into the browser's current directory. Each run takes
 * the head of selectedFileEnteries and records it in FileUtils as the paste source. It then starts
 * a CopyMoveTask whose callbackPaste schedules the next run. An empty queue ends the chain with a
 * recycle bin icon update and a toast for a move or a copy.
 */
package com.s9.launcher.theme.activity;

import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.filetask.CopyMoveTask;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

class PasteNextFileRunnable implements Runnable {
    final PasteTaskCallback owner;

    PasteNextFileRunnable(PasteTaskCallback pasteTaskCallback) {
        this.owner = pasteTaskCallback;
    }

    @Override
    public void run() {
        // A null queue ends the chain with no message.
        if (this.owner.fragment.selectedFileEnteries != null) {
            if (this.owner.fragment.selectedFileEnteries.size() == 0) {
                // The icon and toast are updated only while the fragment is attached; otherwise
                // the chain ends quietly.
                if (this.owner.fragment.isAdded()) {
                    ((MainActivity) this.owner.fragment.getActivity()).changeRecycleBinIcon();
                    if (this.owner.fragment.isCut) {
                        Toast.makeText(this.owner.fragment.mcontext, this.owner.fragment.getString(R.string.move_complete), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this.owner.fragment.mcontext, this.owner.fragment.getString(R.string.copy_complete), Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            File path = this.owner.fragment.selectedFileEnteries.get(0).getPath();
            // The entry is removed before the task starts, so the next run picks up the following
            // path.
            this.owner.fragment.selectedFileEnteries.remove(0);
            if (this.owner.fragment.isCut) {
                // Mode 1 marks a cut and mode 0 a copy. It has to be recorded before getPasteMode
                // is read below.
                FileUtils.setPasteSrcFile(path, 1);
            } else {
                FileUtils.setPasteSrcFile(path, 0);
            }
            new CopyMoveTask(this.owner.fragment, FileUtils.getPasteMode(), this.owner.fragment.callbackPaste).execute(this.owner.fragment.currentDir);
        }
    }
}
