/*
 * Cancel-button handler for RateAppDialog; cancelling fires RateDismissListener, which calls
 * MainActivity.setFlags.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener {
    final RateAppDialog rateAppDialog;

    RateCancelListener(RateAppDialog rateAppDialog) {
        this.rateAppDialog = rateAppDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
