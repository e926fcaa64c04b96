/*
 * Cancel handler for PinPromptDialog. It sets the checkbox to the opposite of isChecked, the state
 * it had before the user's change, and then cancels the dialog.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class PinCancelListener implements DialogInterface.OnClickListener {
    final PinPromptDialog pinPromptDialog;

     PinCancelListener(PinPromptDialog pinPromptDialog) {
        this.pinPromptDialog = pinPromptDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.pinPromptDialog.checkBox.setChecked(!this.pinPromptDialog.isChecked);
        dialogInterface.cancel();
    }
}
