/*
 * Dialog button handler that opens the system location-source settings screen and then cancels the
 * dialog. If starting that activity throws, a long toast is shown instead.
 */
package com.s9.launcher.theme.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    final GpsHelper gpsHelper;

    GpsSettingsClickListener(GpsHelper gpsHelper) {
        this.gpsHelper = gpsHelper;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            gpsHelper.mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(gpsHelper.mContext, "GPS not available", Toast.LENGTH_LONG).show();
        }
        // This runs after both the success path and the catch path, so the dialog closes either
        // way.
        dialog.cancel();
    }
}
