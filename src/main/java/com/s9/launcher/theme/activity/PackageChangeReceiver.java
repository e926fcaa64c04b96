/*
 * Reloads the app list in MainActivity when a package is installed or removed, passing true for an
 * install and false for a removal. An update that sends both broadcasts reloads twice.
 */
package com.s9.launcher.theme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;
    PackageChangeReceiver(MainActivity t){
        mainActivity = t;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().matches(Intent.ACTION_PACKAGE_ADDED)) {
            mainActivity.loadApps(true);
        }

        if (intent.getAction().matches(Intent.ACTION_PACKAGE_REMOVED)) {
            mainActivity.loadApps(false);
        }
    }

}
