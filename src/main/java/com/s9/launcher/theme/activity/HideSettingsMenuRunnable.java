/*
 * Closes the launcher settings menu: hides it, calls setFlags and schedules a grid size refresh
 * 600 ms later. It then reloads the app list if a reload was flagged, refreshes status info and
 * weather values, and runs the ad check.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;


class HideSettingsMenuRunnable implements Runnable {
    final MainActivity activity;

    HideSettingsMenuRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // clearAnimation stops any menu animation still running.
        this.activity.ll_launcher_settings.setVisibility(View.GONE);
        this.activity.ll_launcher_settings.clearAnimation();
        this.activity.setFlags();
        this.activity.ll_launcher_settings.postDelayed(new RefreshGridSizeRunnable(this), 600L);
        // isShowHiddenApp is read before loadApps so the reload uses the current setting, and the
        // flag is cleared afterwards so later closes skip the reload.
        if (LauncherPrefs.getReloadApps(this.activity)) {
            this.activity.isShowHiddenApp = LauncherPrefs.getShowHiddenApps(this.activity);
            this.activity.loadApps(null);
            LauncherPrefs.setReloadApps(this.activity, false);
        }

        this.activity.showHideStatusInfo();
        WeatherInfo weatherInfo = FileUtils.RetriveWeatherInfo(this.activity);
        if (weatherInfo != null && this.activity.weatherWidget != null) {
            this.activity.weatherWidget.updateWeather(weatherInfo, this.activity);
        }

        this.activity.setDesktopWeatherValues(weatherInfo);
        this.activity.checkAndShowAd();
    }
}
