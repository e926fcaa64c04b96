/*
 * Starts AppsListActivity for a result from a popup entry, passing the entry's name and whether it
 * belongs to the task bar, and then closes the popup.
 */
package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class OpenAppsListListener implements View.OnClickListener {
    private final String name;
    private final PopupWindow popupWindow;
    private final boolean isTaskBar;
    private final MainActivity mainActivity;

    OpenAppsListListener(MainActivity activity, String name, boolean isTaskBar, PopupWindow popupWindow) {
        this.mainActivity = activity;
        this.name = name;
        this.isTaskBar = isTaskBar;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The result comes back under RC_APP_PICK. AppPickListener returns name and isTaskBar
        // when no position was given.
        mainActivity.startActivityForResult(new Intent(mainActivity, AppsListActivity.class).putExtra("name", name).putExtra("isTaskBar", isTaskBar), MainActivity.RC_APP_PICK);
        // The popup is dismissed on every tap, after the picker has been started.
        popupWindow.dismiss();
    }
}
