package com.s9.launcher.theme.dialogs;

import java.io.Serializable;

/**
 * One entry of the "weather" list: the condition name (e.g. "Clouds") and its icon code
 * (e.g. "04d").
 */
public class WeatherCondition implements Serializable {

    private String main;
    private String icon;

    public String getMain() {
        return main;
    }

    public String getIcon() {
        return icon;
    }
}
