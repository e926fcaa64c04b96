package com.s9.launcher.theme.activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

/**
 * Loads the Remote Config defaults and, when online, fetches the "AppIconsLite" list for the
 * desktop ad icon.
 */
class FetchResponseRunnable implements Runnable {
    final MainSetupRunnable owner;

    FetchResponseRunnable(MainSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity mainActivity = owner.mainActivity;
        mainActivity.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mainActivity.mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Values stay fresh for an hour.
        if (FileUtils.isOnline(mainActivity, false)) {
            mainActivity.mFirebaseRemoteConfig.fetch(3600).addOnCompleteListener(mainActivity, new RemoteConfigCompleteListener(mainActivity, "AppIconsLite"));
        }
    }
}
