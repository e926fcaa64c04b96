/*
 * No-button handler for ToggleConfirmDialog. It sets the toggle to the opposite of isChecked,
 * undoing the switch the user tried, and cancels without saving anything.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class ToggleCancelListener implements DialogInterface.OnClickListener {
    final ToggleConfirmDialog toggleConfirmDialog;

    ToggleCancelListener(ToggleConfirmDialog toggleConfirmDialog) {
        this.toggleConfirmDialog = toggleConfirmDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.toggleConfirmDialog.toggleButton.setChecked(!this.toggleConfirmDialog.isChecked);
        dialogInterface.cancel();
    }
}
