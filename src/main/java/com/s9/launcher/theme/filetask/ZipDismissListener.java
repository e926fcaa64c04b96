/*
 * Runs whenever the archive-creation wait dialog is dismissed and calls setFlags on the caller's
 * context, which must be a MainActivity.
 */
package com.s9.launcher.theme.filetask;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class ZipDismissListener implements DialogInterface.OnDismissListener {
    final ShowZipProgress showZipProgress;

    ZipDismissListener(ShowZipProgress showZipProgress) {
        this.showZipProgress = showZipProgress;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) showZipProgress.zipTask.caller.mcontext).setFlags();
    }
}
