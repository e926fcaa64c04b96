/*
 * No-button handler for InstallAppDialog. It dismisses the dialog only while its activity is not
 * finishing, and that dismissal fires InstallDismissListener if one was attached.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class InstallCancelListener implements DialogInterface.OnClickListener {
    final InstallAppDialog installAppDialog;

    InstallCancelListener(InstallAppDialog installAppDialog) {
        this.installAppDialog = installAppDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (!this.installAppDialog.context.isFinishing()) {
            dialogInterface.dismiss();
        }
    }
}
