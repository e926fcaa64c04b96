/*
 * Handles the add-shortcut popup action for one app by building a ShortcutInfo from the AppInfo,
 * passing it to MainActivity.addShortcut and then closing the popup. When MainActivity has a theme
 * package set (pkgeName is non-null), the shortcut carries that package. It also carries the
 * matching themeInfo icon name when getThemeIconIndex finds one. Without a theme package, the
 * shorter ShortcutInfo constructor is used.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.s9.launcher.theme.model.AppInfo;

import data.model.ShortcutInfo;

class AddShortcutClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AppInfo appInfo;
    final PopupWindow popupWindow;

    AddShortcutClickListener(MainActivity mainActivity, AppInfo appInfo, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.appInfo = appInfo;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.pkgeName != null) {
            // An index of 0 or more picks a theme icon; -1 (no theme icon) falls through to the
            // branch with no icon name.
            int position = this.mainActivity.getThemeIconIndex(this.appInfo.pkg);
            if (position >= 0) {
                // Only the eighth argument and the last one differ from the no-icon branch below:
                // false here and true there, with an icon name here and null there.
                mainActivity.addShortcut(new ShortcutInfo(this.appInfo.label, "AppIcon", this.appInfo.pkg, this.appInfo.info.name, this.appInfo.isHidden, 0, true, false, this.mainActivity.pkgeName, this.mainActivity.themeInfo.get(position).iconName));

            } else {
                mainActivity.addShortcut(new ShortcutInfo(this.appInfo.label, "AppIcon", this.appInfo.pkg, this.appInfo.info.name, this.appInfo.isHidden, 0, true, true, this.mainActivity.pkgeName, null));
            }
        } else {
            mainActivity.addShortcut(new ShortcutInfo(this.appInfo.label, "AppIcon", this.appInfo.pkg, this.appInfo.info.name, this.appInfo.isHidden, 0));
        }

        // Runs after every branch, so the popup closes whether or not a theme is active.
        this.popupWindow.dismiss();
    }
}
