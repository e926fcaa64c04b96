package com.s9.launcher.theme.activity;

import android.view.View;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

import pub.devrel.easypermissions.EasyPermissions;

class FileExplorerClickListener implements View.OnClickListener {
    final MainSetupRunnable setupRunnable;

    FileExplorerClickListener(MainSetupRunnable setupRunnable) {
        super();
        this.setupRunnable = setupRunnable;
    }

    public void onClick(View view) {
        boolean settingsVisible;
        // An open settings menu is hidden before the explorer starts.
        if (this.setupRunnable.activity.ll_launcher_settings.getVisibility() == View.VISIBLE) {
            settingsVisible = true;
        } else {
            settingsVisible = false;
        }

        if (settingsVisible) {
            this.setupRunnable.activity.hideLauncherSettingsMenu();
        }

        MainActivity activity = this.setupRunnable.activity;
        String[] storagePermission = MainActivity.STORAGE_PERMISSION;
        boolean hasPermission;
        // Without storage permission, EasyPermissions asks with the rationale. 38 is the request
        // code handed back with the result, and fileExplorerClick is not called on this path.
        if (FileUtils.hasPermissions(activity, storagePermission)) {
            hasPermission = true;
        } else {
            hasPermission = false;
        }

        if (!hasPermission) {
            MainActivity requestingActivity = this.setupRunnable.activity;
            String rationale = this.setupRunnable.activity.getString(R.string.rationale_storage);
            String[] permissions = MainActivity.STORAGE_PERMISSION;
            EasyPermissions.requestPermissions(requestingActivity, rationale, 38, permissions);
        } else {
            this.setupRunnable.activity.fileExplorerClick();
        }
    }
}
