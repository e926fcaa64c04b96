/*
 * Yes-button handler for InstallAppDialog. When online, it opens the package's page through a
 * market: URI, and if no app handles that it falls back to the https store page. When offline it
 * shows a toast. The dialog is cancelled in every case.
 */
package com.s9.launcher.theme.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

class InstallClickListener implements DialogInterface.OnClickListener {
    final InstallAppDialog installAppDialog;

    InstallClickListener(InstallAppDialog installAppDialog) {
        this.installAppDialog = installAppDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (FileUtils.isOnline(this.installAppDialog.context, false)) {
            try {
                this.installAppDialog.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.installAppDialog.pkg)));
                // The package is stored in MainActivity.promotionAppPkg only on the market: path
                // and only when a time was given; the https fallback does not store it.
                if (this.installAppDialog.time != null && !this.installAppDialog.time.isEmpty()) {
                    ((MainActivity) this.installAppDialog.context).promotionAppPkg = this.installAppDialog.pkg;
                }
            } catch (ActivityNotFoundException e) {
                try {
                    this.installAppDialog.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.installAppDialog.pkg)));
                } catch (Exception e2) {
                    // A failure of the fallback as well is only logged, and the dialog still
                    // closes.
                    e2.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this.installAppDialog.context, "Internet is not available", Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}
