/*
 * Calls refreshWeather(true) on the given MainActivity when run, so a weather refresh can be
 * queued as a Runnable.
 */
package com.s9.launcher.theme.activity;

class WeatherRefreshRunnable implements Runnable {
    final MainActivity mainActivity;
    WeatherRefreshRunnable(MainActivity t){
        mainActivity = t;
    }

    @Override
    public void run() {
        mainActivity.refreshWeather(true);
    }
}
