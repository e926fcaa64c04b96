/*
 * Runs the activity's refreshWeather with true each time it executes, as a Runnable built on
 * MainActivity.
 */
package com.s9.launcher.theme.activity;

class WeatherUpdateRunnable implements Runnable {
    final MainActivity mainActivity;
    WeatherUpdateRunnable(MainActivity t){
        mainActivity = t;
    }
    @Override
    public void run() {
        mainActivity.refreshWeather(true);
    }
}
