/*
 * Starts an uninstall of the popup's app through MainActivity.uninstallApp, then clears search
 * focus and dismisses the popup.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.s9.launcher.theme.model.AppInfo;

class UninstallClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AppInfo appInfo;
    final PopupWindow popupWindow;

    UninstallClickListener(MainActivity mainActivity, AppInfo appInfo, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.appInfo = appInfo;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {

        // Stores in appToBeDeletedPkg the package of the last appList entry whose label equals
        // this app's label, skipping null entries and null labels. With duplicate labels the last
        // match wins, and with no match the field keeps its earlier value.
        for (int i = 0; i < mainActivity.appList.size(); i++) {
            if (mainActivity.appList.get(i) != null)
                if (mainActivity.appList.get(i).label != null) {
                    if (mainActivity.appList.get(i).label.equals(this.appInfo.label)) {
                        mainActivity.appToBeDeletedPkg = mainActivity.appList.get(i).pkg;
                    }
                }
        }
        // The uninstall uses appInfo.pkg directly, not the package found by the scan.
        mainActivity.uninstallApp(this.appInfo.pkg);
        mainActivity.searchBar.clearFocus();
        this.popupWindow.dismiss();
    }
}
