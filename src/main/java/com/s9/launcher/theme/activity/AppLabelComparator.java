package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.model.AppInfo;

import java.util.Comparator;

/**
 * Orders the start menu by app label, ignoring case.
 */
class AppLabelComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo first, AppInfo second) {
        return first.label.compareToIgnoreCase(second.label);
    }
}
