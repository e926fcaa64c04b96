/*
 * Attached by InstallAppDialog only when isMainActivity is true. On dismissal it calls setFlags on
 * the context, cast to MainActivity.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class InstallDismissListener implements DialogInterface.OnDismissListener {

    final InstallAppDialog installAppDialog;

     InstallDismissListener(InstallAppDialog installAppDialog) {
        this.installAppDialog = installAppDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.installAppDialog.context).setFlags();
    }
}
