package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.ToggleConfirmDialog;

class HideWidgetClickListener implements View.OnClickListener {
    final PopupWindow val$popup;
    final MainActivity this$0;

    HideWidgetClickListener(MainActivity activity, PopupWindow popup) {
        super();
        this.this$0 = activity;
        this.val$popup = popup;
    }

    /**
     * The dialog is bound to the settings toggle, with the same true, false arguments as the hide
     * case in HideWidgetCheckedListener.
     */
    public void onClick(View view) {
        ToggleConfirmDialog confirmDialog = new ToggleConfirmDialog(this.this$0, this.this$0.getString(R.string.do_you_want_to_hide_desktop_widgets), this.this$0.getString(R.string.confirmation),
                (ToggleButton)this.this$0.findViewById(R.id.cb_hide_desktop_widget), true, false);
        confirmDialog.showDialog();
        HideWidgetCallback hideWidgetCallback = new HideWidgetCallback(this);
        // The callback is attached after showDialog and later refreshes the toggle and grid.
        confirmDialog.setOnViewClickListener(hideWidgetCallback);
        PopupWindow popup = this.val$popup;
        // The menu popup closes while the confirm dialog stays up.
        popup.dismiss();
    }
}
