/*
 * Negative-button handler for ConfirmDialog: it cancels the dialog and leaves the grid preference
 * and stored widgets untouched, unlike the positive path in ResetGridListener.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final ConfirmDialog confirmDialog;

    CancelClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
