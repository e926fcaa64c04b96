package com.s9.launcher.theme.activity;

import android.widget.CompoundButton;

import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

/**
 * Stores the temperature unit and redraws the stored weather on the desktop and the weather widget.
 */
class FahrenheitUnitCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable owner;

    FahrenheitUnitCheckListener(MainSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MainActivity activity = owner.mainActivity;
        LauncherPrefs.setFahrenheitUnit(activity, isChecked);
        WeatherInfo weatherInfo = FileUtils.RetriveWeatherInfo(activity);
        activity.setDesktopWeatherValues(weatherInfo);
        // updateWeather toasts an error for null, so the widget is redrawn only with stored weather.
        if (weatherInfo != null && activity.weatherWidget != null) {
            activity.weatherWidget.updateWeather(weatherInfo, activity);
        }
    }
}
