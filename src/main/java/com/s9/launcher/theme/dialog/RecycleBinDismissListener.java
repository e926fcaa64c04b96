/*
 * Calls MainActivity.setFlags whenever the empty-recycle-bin dialog is dismissed, whichever button
 * closed it. A context that is not a MainActivity makes the cast throw.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class RecycleBinDismissListener implements DialogInterface.OnDismissListener {

final RecycleBinDialog recycleBinDialog;

RecycleBinDismissListener(RecycleBinDialog recycleBinDialog) {
    this.recycleBinDialog = recycleBinDialog;
}

@Override
public void onDismiss(DialogInterface dialog) {
    ((MainActivity) recycleBinDialog.context).setFlags();
}
}
