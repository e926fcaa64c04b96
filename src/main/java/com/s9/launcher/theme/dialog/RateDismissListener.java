/*
 * Dismiss listener for RateAppDialog that calls setFlags on the host activity, cast to
 * MainActivity, however the rating dialog closes.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class RateDismissListener implements DialogInterface.OnDismissListener {
    final RateAppDialog rateAppDialog;

    RateDismissListener(RateAppDialog rateAppDialog) {
        this.rateAppDialog = rateAppDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.rateAppDialog.context).setFlags();
    }
}
