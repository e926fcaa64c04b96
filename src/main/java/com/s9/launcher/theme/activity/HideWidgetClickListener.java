/*
 * Popup item that asks to hide the desktop widgets. It shows a ToggleConfirmDialog tied to the
 * cb_hide_desktop_widget toggle, registers HideWidgetCallback on it and closes the popup.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.ToggleConfirmDialog;

class HideWidgetClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final MainActivity activity;

    HideWidgetClickListener(MainActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    public void onClick(View view) {
        ToggleConfirmDialog confirmDialog = new ToggleConfirmDialog(this.activity, this.activity.getString(R.string.do_you_want_to_hide_desktop_widgets), this.activity.getString(R.string.confirmation),
                (ToggleButton)this.activity.findViewById(R.id.cb_hide_desktop_widget), true, false);
        confirmDialog.showDialog();
        // HideWidgetCallback leads to HideWidgetRunnable, which checks the settings toggle once
        // the preference says widgets are hidden, then refreshes the grid.
        confirmDialog.setOnViewClickListener(new HideWidgetCallback(this));
        this.popup.dismiss();
    }
}
