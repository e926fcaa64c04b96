/*
 * Runs after the pin dialog closes by any path and calls setFlags on the MainActivity that hosted
 * FileManagerPinDialog; any other activity type would fail the cast.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class PinDialogDismissListener implements DialogInterface.OnDismissListener {
    private final FileManagerPinDialog fileManagerPinDialog;

    PinDialogDismissListener(FileManagerPinDialog fileManagerPinDialog) {
        this.fileManagerPinDialog = fileManagerPinDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.fileManagerPinDialog.context).setFlags();
    }
}
