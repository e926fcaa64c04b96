/*
 * Plain record of public shortcut fields; all start null or 0.
 */
package com.s9.launcher.theme.model;

public class ShortcutItem {


    public String time;
    public String title;
    public String icon;
    public String name;
    public String pkg;
    public int id;

}
