/*
 * Serializable app record with public package, label, activity info, image and hidden/sorted
 * flags. isSection always returns false, so an instance counts as a regular entry rather than a
 * section.
 */
package com.s9.launcher.theme.model;

import android.content.pm.ActivityInfo;

import com.s9.launcher.theme.callbacks.SectionItem;

import java.io.Serializable;

public class AppInfo implements Serializable,SectionItem {
    public String pkg;
    public String label;
    public ActivityInfo info;
    public int images;
    public boolean isHidden;
    public boolean isSorted;

    @Override
    public boolean isSection() {
        return false;
    }
}
