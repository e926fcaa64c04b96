/*
 * Holder with one public list of ThemeApp entries; null until assigned.
 */
package com.s9.launcher.theme.model;

import java.util.ArrayList;

public class AppsGroup {
    public ArrayList<ThemeApp> AppsCSApps;
}
