package com.s9.launcher.theme.model;

import java.util.ArrayList;

/**
 * Wraps a ThemeApp list. appThems stays null until something assigns it.
 */
public class ThemeGroup {
    public ArrayList<ThemeApp> appThems;
}
