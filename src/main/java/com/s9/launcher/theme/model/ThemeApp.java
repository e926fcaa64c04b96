/*
 * Theme app entry; the constructor sets only name, leaving id 0 and image and pkg null.
 */
package com.s9.launcher.theme.model;

public class ThemeApp {
    public int id;
    public String name;
    public String image;
    public String pkg;

    public ThemeApp(String name) {
        this.name = name;
    }
}
