/*
 * Runs on the UI thread once WeatherParseTask has saved new weather. It reloads the saved
 * WeatherInfo, shows it on the desktop and in the weather widget, and also refreshes the RAM and
 * storage widgets.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.util.FileUtils;

class WeatherUpdateTask implements Runnable {
    private final WeatherParseTask parseTask;

    WeatherUpdateTask(WeatherParseTask parseTask) {
        this.parseTask = parseTask;
    }

    @Override
    public void run() {
        // The data is read back from storage instead of taken from the parsed object, so the
        // display shows what was actually saved.
        WeatherInfo weatherInfo = FileUtils.RetriveWeatherInfo(parseTask.listener.mainActivity);
        parseTask.listener.mainActivity.setDesktopWeatherValues(weatherInfo);
        // Any widget may be absent, hence a null check before each one.
        if (parseTask.listener.mainActivity.weatherWidget != null) {
            parseTask.listener.mainActivity.weatherWidget.updateWeather(weatherInfo, parseTask.listener.mainActivity);
        }
        if (parseTask.listener.mainActivity.ramWidget != null) {
            parseTask.listener.mainActivity.ramWidget.memoryInfo(parseTask.listener.mainActivity);
        }
        if (parseTask.listener.mainActivity.storageWidget != null) {
            parseTask.listener.mainActivity.storageWidget.updateStorageWidget();
        }
    }
}
