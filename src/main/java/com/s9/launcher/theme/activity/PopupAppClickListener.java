/*
 * Maps a popup entry's name to one of MainActivity's open*App methods, then dismisses the popup.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupAppClickListener implements View.OnClickListener {
    private final String name;
    private final PopupWindow popupWindow;
    private final MainActivity mainActivity;

    PopupAppClickListener(MainActivity activity, String name, PopupWindow popupWindow) {
        this.mainActivity = activity;
        this.name = name;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Matching is exact and case-sensitive, so a name other than message, call, chrome, camera
        // or store opens nothing. A null name would throw NullPointerException from the string
        // switch.
        switch (name) {
            case "message":
                mainActivity.openMessageApp();
                break;
            case "call":
                mainActivity.openCallApp();
                break;
            case "chrome":
                mainActivity.openChromeApp();
                break;
            case "camera":
                mainActivity.openCameraApp();
                break;
            case "store":
                mainActivity.openStoreApp();
                break;
            default:
                break;
        }
        // Reached for every name, known or not, so the popup always closes.
        popupWindow.dismiss();
    }
}
