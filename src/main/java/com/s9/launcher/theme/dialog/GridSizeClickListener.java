/*
 * Single-choice listener for GridSizeDialog. Picking a grid size other than the stored one opens a
 * ConfirmDialog with the chosen index, and picking the current one just closes the list.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.LauncherPrefs;

class GridSizeClickListener implements DialogInterface.OnClickListener {
    final GridSizeDialog gridSizeDialog;

    GridSizeClickListener(GridSizeDialog gridSizeDialog) {
        this.gridSizeDialog = gridSizeDialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        if (LauncherPrefs.getGridPos(this.gridSizeDialog.context) != which) {
            new ConfirmDialog(this.gridSizeDialog.context, which, this.gridSizeDialog.context.getString(R.string.do_you_want_to_change_grid_size), this.gridSizeDialog.context.getString(R.string.confirm_grid_size)).showDialog();
        }
        // Dismisses the chooser in both cases; the ConfirmDialog is shown on its own.
        dialogInterface.dismiss();
    }
}
