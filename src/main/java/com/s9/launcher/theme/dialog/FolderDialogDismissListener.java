/*
 * Calls MainActivity.setFlags on any dismissal of the create-folder dialog. If the context is not
 * a MainActivity, the cast throws ClassCastException.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class FolderDialogDismissListener implements DialogInterface.OnDismissListener {

final FolderDialog folderDialog;

FolderDialogDismissListener(FolderDialog folderDialog) {
    this.folderDialog = folderDialog;
}

@Override
public void onDismiss(DialogInterface dialog) {
    ((MainActivity)folderDialog.context).setFlags();
}
}
