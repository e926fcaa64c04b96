/*
 * When run, passes the latitude and longitude from MainActivity's gps object to syncData, reaching
 * the activity through the MainSetupRunnable it holds.
 */
package com.s9.launcher.theme.activity;

class LocationSyncRunnable implements Runnable {
    final MainSetupRunnable mainSetupRunnable;

    LocationSyncRunnable(MainSetupRunnable mainSetupRunnable) {
        this.mainSetupRunnable = mainSetupRunnable;
    }

    @Override
    public void run() {
        this.mainSetupRunnable.mainActivity.syncData(mainSetupRunnable.mainActivity.gps.getLatitude(), this.mainSetupRunnable.mainActivity.gps.getLongitude());
    }
}
