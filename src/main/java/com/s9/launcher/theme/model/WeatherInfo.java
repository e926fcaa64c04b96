/*
 * Weather display bean holding temperature, location, condition text and icon, all as strings.
 * Each starts null and changes only through its setter. Nothing is converted or validated, so the
 * getters return exactly what was stored.
 */
package com.s9.launcher.theme.model;

public class WeatherInfo {

    private String temprature;
    private String location;
    private String weatherConditiongString;
    private String weatherIcon;

    public String getLocation() {
        return location;
    }

    public String getTemprature() {
        return temprature;
    }

    public String getWeatherConditiongString() {
        return weatherConditiongString;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTemprature(String temprature) {
        this.temprature = temprature;
    }

    public void setWeatherConditiongString(String weatherConditiongString) {
        this.weatherConditiongString = weatherConditiongString;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }
}
