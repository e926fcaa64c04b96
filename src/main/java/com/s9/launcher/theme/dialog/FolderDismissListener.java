/*
 * Dismiss listener for ChangeIconDialog that calls setFlags on the hosting activity however the
 * dialog closes.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class FolderDismissListener implements DialogInterface.OnDismissListener {
    final ChangeIconDialog changeIconDialog;

     FolderDismissListener(ChangeIconDialog changeIconDialog) {
        this.changeIconDialog = changeIconDialog;
    }

    /**
     * The dialog's context must be a MainActivity, or the cast throws ClassCastException.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.changeIconDialog.context).setFlags();
    }
}
