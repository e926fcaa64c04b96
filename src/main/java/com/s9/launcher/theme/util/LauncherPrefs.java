/*
 * Static getters and setters for launcher settings kept in the app's default SharedPreferences,
 * each pair reading and writing one fixed key. The class holds no state and looks the preferences
 * up again from the given context on every call. Writes go through apply(), which updates the
 * in-memory values at once and writes to disk in the background, so a read straight after a set in
 * the same process already sees the new value.
 */
package com.s9.launcher.theme.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the default shared preferences.
 */
public class LauncherPrefs {

    /**
     * Not cached; the default preferences file is shared with any other code using
     * PreferenceManager, so these key names must stay distinct from theirs.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Shared by the boolean setters; apply() reports no failure, so a disk write error goes
     * unnoticed by callers.
     */
    private static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getHideWidgetsEnabled(Context context) {
        return prefs(context).getBoolean("isHideWidgetsEnabled", false);
    }

    public static void setHideWidgetsEnabled(Context context, boolean value) {
        put(context, "isHideWidgetsEnabled", value);
    }

    public static boolean getLockFileManager(Context context) {
        return prefs(context).getBoolean("isLockFileManager", false);
    }

    public static void setLockFileManager(Context context, boolean value) {
        put(context, "isLockFileManager", value);
    }

    public static boolean getNavKeysEnabled(Context context) {
        return prefs(context).getBoolean("isNavKeysEnabled", false);
    }

    public static void setNavKeysEnabled(Context context, boolean value) {
        put(context, "isNavKeysEnabled", value);
    }

    /** MyFirebaseMessagingService reads the same key with the same default. */
    public static boolean getPushNotiEnabled(Context context) {
        // Unlike every other flag here this one reads true until it has been saved as false.
        return prefs(context).getBoolean("isPushNotiEnabled", true);
    }

    public static void setPushNotiEnabled(Context context, boolean value) {
        put(context, "isPushNotiEnabled", value);
    }

    public static boolean getReloadApps(Context context) {
        return prefs(context).getBoolean("isReloadApps", false);
    }

    public static void setReloadApps(Context context, boolean value) {
        put(context, "isReloadApps", value);
    }

    public static boolean getShowHiddenApps(Context context) {
        return prefs(context).getBoolean("isShowHiddenApps", false);
    }

    public static void setShowHiddenApps(Context context, boolean value) {
        put(context, "isShowHiddenApps", value);
    }

    public static boolean getFahrenheitUnit(Context context) {
        return prefs(context).getBoolean("isFahrenheitUnit", false);
    }

    public static void setFahrenheitUnit(Context context, boolean value) {
        put(context, "isFahrenheitUnit", value);
    }

    public static boolean getStartLauncherEnabled(Context context) {
        return prefs(context).getBoolean("isStartLauncherEnabled", false);
    }

    public static void setStartLauncherEnabled(Context context, boolean value) {
        put(context, "isStartLauncherEnabled", value);
    }

    /** Index into R.array.grid_size. */
    public static int getGridPos(Context context) {
        // 0 when never set, so the first array entry is the default grid; callers must store an
        // index inside the array, since readers index it directly.
        return prefs(context).getInt("gridPos", 0);
    }

    public static void setGridPos(Context context, int pos) {
        prefs(context).edit().putInt("gridPos", pos).apply();
    }

    /**
     * Set to ask DesktopView.refreshGridSize to refit the slots; that method returns at once while
     * this is false and clears it after a refit.
     */
    public static boolean getRefreshGrid(Context context) {
        return prefs(context).getBoolean("isRefreshGrid", false);
    }

    public static void setRefreshGrid(Context context, boolean value) {
        put(context, "isRefreshGrid", value);
    }

    public static long getMusicWidgetId(Context context) {
        // -1 when no id has been stored.
        return prefs(context).getLong("musicId", -1);
    }

    public static void setMusicId(Context context, long id) {
        prefs(context).edit().putLong("musicId", id).apply();
    }

    /** Nothing writes this key, so it stays null. */
    public static String getThemeFolderName(Context context) {
        return prefs(context).getString("themeFolderName", null);
    }

    /**
     * Kept as a string under themeCount, so it must be read back with getString, not getInt.
     */
    public static void setThemeCount(Context context, String count) {
        prefs(context).edit().putString("themeCount", count).apply();
    }
}
