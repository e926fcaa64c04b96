/*
 * Shows a single-choice list of grid sizes from the grid_size array, with the index stored in
 * LauncherPrefs preselected; GridSizeClickListener handles the pick.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.LauncherPrefs;

public class GridSizeDialog {
    Activity context;

    public GridSizeDialog(Activity activity) {
        this.context = activity;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle("Select Grid View Size");
        // The stored position serves both as the checked item here and as the value the listener
        // compares with the chosen index.
        builder.setSingleChoiceItems(this.context.getResources().getStringArray(R.array.grid_size), LauncherPrefs.getGridPos(this.context), new GridSizeClickListener(this));
        builder.create().show();
    }
}
