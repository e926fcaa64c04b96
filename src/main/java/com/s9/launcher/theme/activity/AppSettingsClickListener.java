/*
 * Opens the system settings screen for the chosen app from its popup. It tries the per-app details
 * page first, then the general app-management list, and finally shows a toast if neither can be
 * started. The popup is dismissed in every case.
 */
package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.model.AppInfo;

class AppSettingsClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AppInfo appInfo;
    final PopupWindow popupWindow;

    AppSettingsClickListener(MainActivity mainActivity, AppInfo appInfo, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.appInfo = appInfo;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details action reads which app to show from a package: URI built from the app's
            // package name.
            intent.setData(Uri.parse("package:" + this.appInfo.pkg));
            mainActivity.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the general app list when the details screen is unavailable
            try {
                Intent fallbackIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                mainActivity.startActivity(fallbackIntent);
            } catch (Exception e1) {
                // Reached only when both startActivity calls throw; the message text comes from a
                // string resource.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
            }
        }

        // Sits outside both try blocks, so it also runs after the toast is shown.
        this.popupWindow.dismiss();
    }
}
