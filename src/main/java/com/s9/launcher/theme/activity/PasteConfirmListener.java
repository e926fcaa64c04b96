/*
 * On confirmation, closes the dialog and starts a CopyMoveTask with the browser, the paste mode
 * from FileUtils and the browser's callbackPaste, executing it with currentDir as the task
 * argument.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

import com.s9.launcher.theme.filetask.CopyMoveTask;
import com.s9.launcher.theme.util.FileUtils;

class PasteConfirmListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity explorerFragment;

    PasteConfirmListener(FileBrowserActivity explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new CopyMoveTask(explorerFragment, FileUtils.getPasteMode(), explorerFragment.callbackPaste).execute(explorerFragment.currentDir);
    }
}
