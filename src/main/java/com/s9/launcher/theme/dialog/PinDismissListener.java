/*
 * Dismiss listener for PinPromptDialog. It calls setFlags on its context, cast to MainActivity, so
 * that context must be a MainActivity.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class PinDismissListener implements DialogInterface.OnDismissListener {
    final PinPromptDialog pinPromptDialog;

     PinDismissListener(PinPromptDialog pinPromptDialog) {
        this.pinPromptDialog = pinPromptDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.pinPromptDialog.context).setFlags();
    }
}
