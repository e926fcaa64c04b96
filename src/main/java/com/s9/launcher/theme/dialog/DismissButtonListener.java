/*
 * View click handler that closes the widgets dialog it was given, discarding the checkbox choices
 * that WidgetsApplyListener would otherwise apply.
 */
package com.s9.launcher.theme.dialog;

import android.app.AlertDialog;
import android.view.View;

class DismissButtonListener implements View.OnClickListener {
    private final WidgetsDialog widgetsDialog;
    final AlertDialog alertDialog;

    DismissButtonListener(WidgetsDialog widgetsDialog, AlertDialog alertDialog) {
        this.widgetsDialog = widgetsDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // Closing this way still triggers any dismiss listener set on the same dialog.
        this.alertDialog.dismiss();
    }
}
