/*
 * Handles the No button of the empty-recycle-bin prompt by cancelling the dialog, leaving the
 * bin's contents untouched.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

final RecycleBinDialog recycleBinDialog;

CancelListener(RecycleBinDialog recycleBinDialog) {
    this.recycleBinDialog = recycleBinDialog;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
}
}
