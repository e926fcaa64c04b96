package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class PinCancelListener implements DialogInterface.OnClickListener {
    final PinPromptDialog pinPromptDialog;

     PinCancelListener(PinPromptDialog pinPromptDialog) {
        this.pinPromptDialog = pinPromptDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Restores the checkbox to its state before the requested change, which is the opposite of
        // isChecked.
        if (this.pinPromptDialog.isChecked) {
            this.pinPromptDialog.checkBox.setChecked(false);
        } else {
            this.pinPromptDialog.checkBox.setChecked(true);
        }
        dialogInterface.cancel();
    }
}
