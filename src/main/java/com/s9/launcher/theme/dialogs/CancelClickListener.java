/*
 * Dialog button handler that cancels the dialog, but only while the GpsHelper's mContext activity
 * is not finishing.
 */
package com.s9.launcher.theme.dialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final GpsHelper gpsHelper;

    CancelClickListener(GpsHelper gpsHelper) {
        this.gpsHelper = gpsHelper;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // When the activity is already finishing, the click does nothing and the dialog is left as
        // it is.
        if (!gpsHelper.mContext.isFinishing()) {
            dialog.cancel();
        }
    }
}
