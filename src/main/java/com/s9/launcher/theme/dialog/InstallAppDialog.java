/*
 * Asks whether to install the app with package pkg, showing the given icon. InstallClickListener
 * opens its store page and InstallCancelListener closes the prompt. When isMainActivity is true,
 * InstallDismissListener calls MainActivity.setFlags afterwards. A non-empty time adds an
 * ad-removal note to the message.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

public class InstallAppDialog {
    Activity context;
    String pkg;
    String time;
    private String msg;
    private int icon;
    private boolean isMainActivity;

    public InstallAppDialog(Activity activity, String pkg, int icon, String time, boolean isMainActivity) {
        this.context = activity;
        this.pkg = pkg;
        this.time = time;
        this.icon = icon;
        this.isMainActivity = isMainActivity;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle(R.string.install_app);
        // When msg is null the text is built from time: for example, time "3" gives the install
        // text plus " It will remove ads for 3 day(s).", while a null or empty time gives the
        // install text alone.
        String msg = this.msg;
        if (msg == null) {
            if (this.time != null && !this.time.isEmpty()) {
                msg = this.context.getString(R.string.install_this_application) + " It will remove ads for " + this.time + " day(s).";
            } else {
                msg = this.context.getString(R.string.install_this_application);
            }
        }
        builder.setMessage(msg).setIcon(this.icon).setCancelable(false).setPositiveButton("Yes", new InstallClickListener(this)).setNegativeButton("No", new InstallCancelListener(this));
        AlertDialog create = builder.create();
        // Showing is skipped while the activity is finishing; the dismiss listener is still
        // attached below.
        if (!this.context.isFinishing()) {
            create.show();
        }
        if (this.isMainActivity) {
            create.setOnDismissListener(new InstallDismissListener(this));
        }
    }
}
