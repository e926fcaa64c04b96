/*
 * Makes the chosen app the task bar's "message" entry. A tap deletes the stored "message" item,
 * saves the picked app in its place, rebuilds the task bar and closes the popup.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.s9.launcher.theme.model.AppInfo;

class TaskBarMessageClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AppInfo appDetail;
    final PopupWindow pw;

    TaskBarMessageClickListener(MainActivity mainActivity, AppInfo appInfo, PopupWindow popupWindow) {
        this.activity = mainActivity;
        this.appDetail = appInfo;
        this.pw = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.activity.taskBarDao.deleteItem("message");
        // The row stores the package, the ActivityInfo class name and the label of the picked
        // activity.
        this.activity.taskBarDao.save("message", this.appDetail.pkg, this.appDetail.info.name, this.appDetail.label);
        this.activity.replaceTaskBarApp();
        this.pw.dismiss();
    }
}
