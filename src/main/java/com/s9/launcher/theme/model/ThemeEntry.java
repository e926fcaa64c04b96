/*
 * Theme list entry built in one of two ways: with a local int image and a color, or with an
 * imageUrl string. Fields the chosen constructor skips stay at their defaults, so image is 0 and
 * infoName null for URL entries.
 */
package com.s9.launcher.theme.model;

public class ThemeEntry {
    public String name;
    public String pkg;
    public String infoName;
    public int image;
    public String color;
    public String imageUrl;
    public String sectionName;

    public ThemeEntry(String name, String pkg, String infoName, int image, String color, String sectionName) {
        this.name=name;
        this.pkg=pkg;
        this.infoName=infoName;
        this.image=image;
        this.color=color;
        this.sectionName=sectionName;
    }

    public ThemeEntry(String name, String pkg, String imageUrl, String sectionName) {
        this.name=name;
        this.pkg=pkg;
        this.imageUrl=imageUrl;
        this.sectionName=sectionName;
    }
}
