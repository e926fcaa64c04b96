/*
 * Handles the cancel button of the copy or move progress dialog: it closes the dialog, then tells
 * the running task's flag to abort.
 */
package com.s9.launcher.theme.filetask;

import android.content.DialogInterface;

class CancelMoveClickListener implements DialogInterface.OnClickListener {
    final ShowMoveProgress showMoveProgress;

    CancelMoveClickListener(ShowMoveProgress showMoveProgress) {
        this.showMoveProgress = showMoveProgress;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        showMoveProgress.copyMoveTask.flag.abort();
    }
}
