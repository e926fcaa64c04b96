/*
 * Does nothing. RateAppDialog passes it when creating the Rate button, then replaces that button's
 * click handling with RateClickListener.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class RatePositiveListener implements DialogInterface.OnClickListener {
    final RateAppDialog rateAppDialog;

    RatePositiveListener(RateAppDialog rateAppDialog) {
        this.rateAppDialog = rateAppDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
