package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import app.widgets.WeatherWidget;

class HideSettingsMenuRunnable implements Runnable {
    final MainActivity this$0;

    HideSettingsMenuRunnable(MainActivity activity) {
        super();
        this.this$0 = activity;
    }

    public void run() {
        // 8 is View.GONE. clearAnimation stops any menu animation still running.
        this.this$0.ll_launcher_settings.setVisibility(8);
        this.this$0.ll_launcher_settings.clearAnimation();
        this.this$0.setFlags();
        // The grid refresh waits 600 ms after the menu is gone.
        RefreshGridSizeRunnable refreshGridSizeRunnable = new RefreshGridSizeRunnable(this);
        this.this$0.ll_launcher_settings.postDelayed(refreshGridSizeRunnable, 600L);
        boolean reloadApps;
        if (!LauncherPrefs.getReloadApps(this.this$0)) {
            reloadApps = false;
        } else {
            reloadApps = true;
        }

        // A pending reload reads the show-hidden setting, reloads the apps, then clears the flag
        // so it runs once.
        if (reloadApps) {
            MainActivity activity = this.this$0;
            activity.isShowHiddenApp = LauncherPrefs.getShowHiddenApps(activity);
            this.this$0.loadApps(null);
            LauncherPrefs.setReloadApps(this.this$0, false);
        }

        this.this$0.showHideStatusInfo();
        // The widget update needs both saved weather info and a widget. setDesktopWeatherValues
        // gets the info even when it is null.
        WeatherInfo weatherInfo = FileUtils.RetriveWeatherInfo(this.this$0);
        if (weatherInfo != null) {
            MainActivity activity = this.this$0;
            WeatherWidget weatherWidget = activity.weatherWidget;
            if (weatherWidget != null) {
                weatherWidget.updateWeather(weatherInfo, activity);
            }
        }

        this.this$0.setDesktopWeatherValues(weatherInfo);
        this.this$0.checkAndShowAd();
    }
}
