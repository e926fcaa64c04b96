/*
 * Wraps a call to refreshWeather(true) on the activity it was built with, for use wherever a
 * Runnable is expected.
 */
package com.s9.launcher.theme.activity;

class WeatherReloadRunnable implements Runnable {
    final MainActivity mainActivity;
    WeatherReloadRunnable(MainActivity t){
        mainActivity = t;
    }

    @Override
    public void run() {
        mainActivity.refreshWeather(true);
    }
}
