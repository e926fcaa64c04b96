package com.s9.launcher.theme.activity;

import android.util.Log;

/**
 * Delayed first step posted from SplashActivity.onCreate.
 */
class SplashStartupRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashStartupRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {

        // startup is not called here when the intent carries a package name
        if (!splashActivity.intent.hasExtra("pkgeName")) {
            // Zero removes the second delay, so MainActivity opens right after waitTime.
            splashActivity.splashTime = 0;
            Log.i("SplashActivity999", "onCreate Startup");
            splashActivity.startup();
        }
    }
}
