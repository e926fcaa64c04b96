/*
 * Cancel-button handler for FileManagerPinDialog that closes the pin prompt without checking any
 * pin.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class CancelPinListener implements DialogInterface.OnClickListener {
    private final FileManagerPinDialog fileManagerPinDialog;

    CancelPinListener(FileManagerPinDialog fileManagerPinDialog) {
        this.fileManagerPinDialog = fileManagerPinDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is cancelled only while the owning activity is not finishing; otherwise the
        // click does nothing.
        if (!this.fileManagerPinDialog.context.isFinishing()) {
            dialogInterface.cancel();
        }
    }
}
