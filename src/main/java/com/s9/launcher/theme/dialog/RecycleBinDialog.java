/*
 * Asks for confirmation before emptying the recycle bin. Yes runs DeleteAllListener and No runs
 * CancelListener. Dismissal by either path calls MainActivity.setFlags through
 * RecycleBinDismissListener.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

import desktop.CustomViews.DesktopView;

public class RecycleBinDialog {

    /**
     * Package-visible because DeleteAllListener reads context and desktopView to delete the files
     * and refresh the grid.
     */
    Context context;
    DesktopView desktopView;

    public RecycleBinDialog(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.AlertDialogCustom));

        builder.setTitle(R.string.empty_recycle_bin);
        // The prompt is not cancelable, so only Yes or No closes it.
        builder.setMessage(R.string.delete_all_files_dialog)

                .setIcon(R.drawable.recycle_bin_filled)

                .setCancelable(false)

                .setPositiveButton("Yes", new DeleteAllListener(this))

                .setNegativeButton("No", new CancelListener(this));

        //Creating dialog box
        AlertDialog alert = builder.create();

        alert.show();
        alert.setOnDismissListener(new RecycleBinDismissListener(this));
    }
}
