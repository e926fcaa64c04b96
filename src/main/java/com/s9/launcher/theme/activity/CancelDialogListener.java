/*
 * Handles the "no" button of the launcher dialog by cancelling the dialog, which leaves the
 * current default home app as it is.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DefaultLauncherHelper helper;
    CancelDialogListener(DefaultLauncherHelper t){
        helper = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
