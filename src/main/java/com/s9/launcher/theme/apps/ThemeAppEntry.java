package com.s9.launcher.theme.apps;

/**
 * An app icon offered by the theme package: the app's package and the theme's drawable name.
 */
public class ThemeAppEntry {
    public String themePkg, themResIdName;
}
