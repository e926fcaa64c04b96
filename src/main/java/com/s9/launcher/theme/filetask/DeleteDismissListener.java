/*
 * Runs when the delete progress dialog closes, for any reason, and calls setFlags on the caller's
 * context, which the cast requires to be a MainActivity.
 */
package com.s9.launcher.theme.filetask;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class DeleteDismissListener implements DialogInterface.OnDismissListener {
    final ShowDeleteProgress showDeleteProgress;

    DeleteDismissListener(ShowDeleteProgress showDeleteProgress) {
        this.showDeleteProgress = showDeleteProgress;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) showDeleteProgress.deleteFileTask.caller.mcontext).setFlags();
    }
}
