/*
 * Pairs a resource id name string with its int resource id, both set at construction.
 */
package com.s9.launcher.theme.model;

public class ThemeResource {

    public String themResIdName;
    public int  resId;

    public ThemeResource(String themResIdName, int resId) {
        this.themResIdName=themResIdName;
        this.resId=resId;
    }
}
