/*
 * Holder with one public list of ShortcutItem entries; null until assigned.
 */
package com.s9.launcher.theme.model;

import java.util.ArrayList;

public class IconsGroup {
    public ArrayList<ShortcutItem> AppIcons;
}
