/*
 * Moves selected entries to the Recycle Bin one at a time, taking the first entry of the browser's
 * selection list on each run and removing it from that list. An entry named "Recycle Bin" is not
 * moved; callbackMove.onSuccess is called at once instead. Once the list is empty, a
 * RecycleBinRefreshTask is queued after 500 ms.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.filetask.CopyMoveTask;
import com.s9.launcher.theme.model.FileEntry;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

class FileMoveTask implements Runnable {
    final FileMoveCallback callback;
    FileMoveTask(FileMoveCallback t){
        callback = t;
    }

    @Override
    public void run() {
        ArrayList<FileEntry> fileEntryArrayList = callback.browser.selectedFileEnteries;
        if (fileEntryArrayList != null) {
            if (fileEntryArrayList.size() == 0) {
                callback.browser.thisPcLayout.postDelayed(new RecycleBinRefreshTask(this), 500);
            } else {
                File file = callback.browser.selectedFileEnteries.get(0).getPath();
                callback.browser.selectedFileEnteries.remove(0);
                if (!file.getName().equals("Recycle Bin")) {
                    FileUtils.setPasteSrcFile(file, 1);
                    new CopyMoveTask(callback.browser, FileUtils.getPasteMode(), callback.browser.callbackMove).execute(callback.browser.RecycleBin);
                } else {
                    callback.browser.callbackMove.onSuccess();
                }
            }
        }
    }
}
