/*
 * Done-button handler for InfoDialog; cancelling the dialog also fires InfoDismissListener.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class InfoCancelListener implements DialogInterface.OnClickListener {
    final InfoDialog infoDialog;

    InfoCancelListener(InfoDialog infoDialog) {
        this.infoDialog = infoDialog;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
