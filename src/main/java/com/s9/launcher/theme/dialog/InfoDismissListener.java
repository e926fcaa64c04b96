/*
 * On InfoDialog dismissal, calls setFlags on the host activity, which must be a MainActivity or
 * the cast fails.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class InfoDismissListener implements DialogInterface.OnDismissListener {
    final InfoDialog infoDialog;

    InfoDismissListener(InfoDialog infoDialog) {
        this.infoDialog = infoDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.infoDialog.context).setFlags();
    }
}
