/*
 * Non-cancelable Yes/No warning dialog that holds a grid position. Yes passes this instance to
 * ResetGridListener, which reads context and pos; No only cancels.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;

import com.s9.launcher.theme.R;

public class ConfirmDialog {
    Activity context;
    int pos;
    private String msg;
    private String title;

    /**
     * context and pos are read through this instance by ResetGridListener, so they must be set
     * before showDialog.
     */
    ConfirmDialog(Activity context, int pos, String msg, String title) {
        this.context = context;
        this.pos = pos;
        this.msg = msg;
        this.title = title;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(context, R.style.AlertDialogCustom));
        adb.setTitle(title);
        // Because setCancelable(false) blocks back presses and outside taps, the dialog can close
        // only through Yes or No.
        adb.setIcon(R.drawable.warning).setMessage(msg).setCancelable(false).setPositiveButton("Yes", new ResetGridListener(this)).setNegativeButton("No", new CancelClickListener(this));
        adb.create().show();
    }
}
