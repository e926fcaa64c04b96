/*
 * Dismiss handler that calls setFlags on the GpsHelper's context each time the dialog is
 * dismissed, for any reason.
 */
package com.s9.launcher.theme.dialogs;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class FlagsDismissListener implements DialogInterface.OnDismissListener {
    final GpsHelper gpsHelper;

    FlagsDismissListener(GpsHelper gpsHelper) {
        this.gpsHelper = gpsHelper;
    }

    /**
     * The cast requires mContext to be a MainActivity; any other type throws ClassCastException
     * here.
     */
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        ((MainActivity) gpsHelper.mContext).setFlags();
    }
}
