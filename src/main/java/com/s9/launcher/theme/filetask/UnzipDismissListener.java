/*
 * Runs whenever the extraction wait dialog is dismissed and calls setFlags on the caller's
 * context, which must be a MainActivity.
 */
package com.s9.launcher.theme.filetask;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class UnzipDismissListener implements DialogInterface.OnDismissListener {
    final ShowUnzipProgress showUnzipProgress;

    UnzipDismissListener(ShowUnzipProgress showUnzipProgress) {
        this.showUnzipProgress = showUnzipProgress;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) showUnzipProgress.unzipTask.caller.mcontext).setFlags();
    }
}
