/*
 * Asks, in a non-cancelable warning dialog, for confirmation before a toggle change is stored. The
 * toggle's new state arrives as isChecked. ToggleConfirmListener saves it as the nav-keys or the
 * hide-widgets setting, chosen by isNavKeysConfirmation, while ToggleCancelListener flips the
 * button back.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.callbacks.HideWidgetListener;

public class ToggleConfirmDialog {
    Activity context;
    ToggleButton toggleButton;
    boolean isChecked;
    boolean isNavKeysConfirmation;
    HideWidgetListener onHideDesktopWidgetListener;
    private String msg;
    private String title;

    public ToggleConfirmDialog(Activity activity, String msg, String title, ToggleButton toggleButton, boolean isChecked, boolean isNavKeysConfirmation) {
        this.context = activity;
        this.msg = msg;
        this.title = title;
        this.toggleButton = toggleButton;
        this.isChecked = isChecked;
        this.isNavKeysConfirmation = isNavKeysConfirmation;
    }

    /**
     * Optional; when set, OnHideWidget runs after any confirmed change, of either kind.
     */
    public void setOnViewClickListener(HideWidgetListener onHideDesktopWidgetListener) {
        this.onHideDesktopWidgetListener = onHideDesktopWidgetListener;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle(this.title);
        builder.setIcon(R.drawable.warning).setMessage(this.msg).setCancelable(false).setPositiveButton("Yes", new ToggleConfirmListener(this)).setNegativeButton("No", new ToggleCancelListener(this));
        // No dismiss listener is attached, so closing this dialog does not call
        // MainActivity.setFlags.
        builder.create().show();
    }
}
