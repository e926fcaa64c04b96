package com.s9.launcher.theme.activity;

import android.widget.CompoundButton;

import com.s9.launcher.theme.util.LauncherPrefs;

/**
 * Stores the "start launcher" toggle; turning it on offers to make this the default home screen.
 */
class StartLauncherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable owner;

    StartLauncherSwitchListener(MainSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        LauncherPrefs.setStartLauncherEnabled(owner.mainActivity, isChecked);
        if (isChecked) {
            new DefaultLauncherHelper(owner.mainActivity).launchHomeOrClearDefaultsDialog();
        }
    }
}
