/*
 * Toggles an app's hidden state from its popup, choosing the action by comparing the popup
 * TextView's text with the hide_app and unhide_app strings. Hiding removes the app from appList,
 * stores it through hiddenAppDAO, reloads hiddenApps and the app list, and refreshes desktop
 * shortcuts and the grid. Unhiding deletes the DAO entry and reloads. The popup closes in every
 * case.
 */
package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.model.AppInfo;

class HideAppClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final TextView tvHideApp;
    final int position;
    final AppInfo appInfo;
    final PopupWindow popupWindow;

    HideAppClickListener(MainActivity mainActivity, TextView textView, int position, AppInfo appInfo, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.tvHideApp = textView;
        this.position = position;
        this.appInfo = appInfo;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (tvHideApp.getText().toString().equals(mainActivity.getString(R.string.hide_app))) {
            // Hiding needs a PIN; without one the user is sent to set it first
            if (!mainActivity.sharedPreferences.getString("hideAppPin", "").isEmpty()) {
                // position must index this app within appList, because removal is by index rather
                // than by package.
                mainActivity.appList.remove(this.position);
                mainActivity.hiddenAppDAO.save(this.appInfo.label, this.appInfo.pkg);
                // The cached hiddenApps list is re-read from the DAO before loadApps(null) runs,
                // in both branches.
                mainActivity.hiddenApps = mainActivity.hiddenAppDAO.getAll();
                mainActivity.loadApps(null);
                mainActivity.hideDesktopShortcuts();
                mainActivity.desktopView.refreshAppGrid();
            } else {
                mainActivity.startActivity(new Intent(this.mainActivity, HideAppSetPin.class));
                mainActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            }
        } else if (tvHideApp.getText().toString().equals(mainActivity.getString(R.string.unhide_app))) {
            mainActivity.hiddenAppDAO.deleteItem(this.appInfo.pkg);
            mainActivity.hiddenApps = mainActivity.hiddenAppDAO.getAll();
            mainActivity.loadApps(null);
        }
        this.popupWindow.dismiss();
    }
}
