/*
 * On any close of the widgets dialog, calls setFlags on the MainActivity held as
 * WidgetsDialog.context, as the other dialog dismiss listeners here do.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class WidgetDialogDismissListener implements DialogInterface.OnDismissListener {
    private final WidgetsDialog widgetsDialog;

    WidgetDialogDismissListener(WidgetsDialog widgetsDialog) {
        this.widgetsDialog = widgetsDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.widgetsDialog.context).setFlags();
    }
}
