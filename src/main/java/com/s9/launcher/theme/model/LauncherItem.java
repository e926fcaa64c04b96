/*
 * Mutable launcher entry with public fields, filled by one of seven constructors that each set a
 * different subset. Fields a constructor skips keep Java defaults: null for strings, 0 for ints
 * and false for booleans. For example, new LauncherItem("Mail", 12, "pkg") leaves isApp false,
 * isHidden false, noti_count 0 and infoName null.
 */
package com.s9.launcher.theme.model;

public class LauncherItem {

    public String name;
    public String pkg;
    public int imageid;
    public String icon;
    public String time;
    public boolean isApp;
    public String infoName;
    public boolean isHidden;
    public int noti_count;
    public int folderIconIndex;

    /**
     * Takes the icon as an int imageid; infoName, icon and time stay null.
     */
    public LauncherItem(String name, boolean isApp, int imageid, String pkg, boolean isHidden) {
        this.name=name;
        this.isApp=isApp;
        this.imageid=imageid;
        this.pkg=pkg;
        this.isHidden=isHidden;
    }

    /**
     * Takes infoName instead of an image, so imageid stays 0 and noti_count 0.
     */
    public LauncherItem(String name, boolean isApp, String pkg, String infoName, boolean isHidden) {
        this.name=name;
        this.isApp=isApp;
        this.pkg=pkg;
        this.infoName=infoName;
        this.isHidden=isHidden;
    }

    public LauncherItem(String name, boolean isApp, String pkg, String infoName, boolean isHidden, int noti_count) {
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
    }

    public LauncherItem(String name, boolean isApp, int imageid, String pkg, boolean isHidden, int noti_count) {
        this.name=name;
        this.isApp=isApp;
        this.imageid=imageid;
        this.pkg=pkg;
        this.isHidden=isHidden;
        this.noti_count=noti_count;
    }

    public LauncherItem(String name, boolean isApp, int imageid, String pkg, boolean isHidden, int noti_count,int folderIconIndex) {
        this.name=name;
        this.isApp=isApp;
        this.imageid=imageid;
        this.pkg=pkg;
        this.isHidden=isHidden;
        this.noti_count=noti_count;
        this.folderIconIndex=folderIconIndex;
    }

    /**
     * Sets icon and time as strings; isHidden is left false and imageid 0.
     */
    public LauncherItem(String name, boolean isApp, String pkg, String icon, String time) {
        this.name=name;
        this.isApp=isApp;
        this.pkg=pkg;
        this.icon=icon;
        this.time=time;
    }

    /**
     * Shortest form: isApp and isHidden both default to false.
     */
    public LauncherItem(String name, int imageid, String pkg) {
        this.name=name;
        this.imageid=imageid;
        this.pkg=pkg;
    }
}
