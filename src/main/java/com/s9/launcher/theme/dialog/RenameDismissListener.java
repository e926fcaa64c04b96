/*
 * On dismissal of RenameFolderDialog it calls setFlags on the context cast to MainActivity.
 * RenameFolderDialog takes a plain Context, so its callers must pass a MainActivity.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class RenameDismissListener implements DialogInterface.OnDismissListener {
    final RenameFolderDialog renameFolderDialog;

    RenameDismissListener(RenameFolderDialog renameFolderDialog) {
        this.renameFolderDialog = renameFolderDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.renameFolderDialog.context).setFlags();
    }
}
