package com.s9.launcher.theme.activity;

import android.view.View;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

import pub.devrel.easypermissions.EasyPermissions;

class FileExplorerClickListener implements View.OnClickListener {
    final MainSetupRunnable setupRunnable;

    FileExplorerClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    public void onClick(View view) {
        // An open settings menu is hidden before the explorer starts.
        if (this.setupRunnable.activity.ll_launcher_settings.getVisibility() == View.VISIBLE) {
            this.setupRunnable.activity.hideLauncherSettingsMenu();
        }

        // Without storage permission, EasyPermissions asks with the rationale. RC_STORAGE is the request
        // code handed back with the result, and fileExplorerClick is not called on this path.
        if (!FileUtils.hasPermissions(this.setupRunnable.activity, MainActivity.STORAGE_PERMISSION)) {
            String rationale = this.setupRunnable.activity.getString(R.string.rationale_storage);
            EasyPermissions.requestPermissions(this.setupRunnable.activity, rationale, MainActivity.RC_STORAGE, MainActivity.STORAGE_PERMISSION);
        } else {
            this.setupRunnable.activity.fileExplorerClick();
        }
    }
}
