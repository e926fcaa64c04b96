/*
 * Reads the device location through MainActivity.gps and, when one is available, asks
 * MainActivity.syncData to fetch weather for those coordinates.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.util.FileUtils;

class LocationSyncTask implements Runnable {
    private final boolean forceWeatherUpdate;
    private final MainActivity mainActivity;

    LocationSyncTask(MainActivity activity, boolean forceWeatherUpdate) {
        this.mainActivity = activity;
        this.forceWeatherUpdate = forceWeatherUpdate;
    }

    @Override
    public void run() {
        mainActivity.gps.getLocation();
        // Without a location nothing is fetched, whatever forceWeatherUpdate says.
        if (mainActivity.gps.canGetLocation()) {
            // forceWeatherUpdate skips the age check below.
            if (forceWeatherUpdate) {
                mainActivity.syncData(mainActivity.gps.getLatitude(),
                        mainActivity.gps.getLongitude());
            } else if (!mainActivity.sharedPreferences.getString("weather_date",
                    "").equals("")) {
                // weather_date is written after each successful parse. A new fetch happens only
                // when the difference computed from it, held in mins, is over 30: 31 triggers a
                // fetch, 30 does not.
                long mins = FileUtils
                        .calculateTimeDifference(mainActivity.sharedPreferences
                                .getString("weather_date", ""), true);
                if (mins > 30)
                    mainActivity.syncData(mainActivity.gps.getLatitude(),
                            mainActivity.gps.getLongitude());
            } else {
                // No stored timestamp means no weather has been saved yet, so fetch at once.
                mainActivity.syncData(mainActivity.gps.getLatitude(),
                        mainActivity.gps.getLongitude());
            }
        }
    }
}
