/*
 * Shows a non-cancelable help dialog built from a custom layout, in one of two forms chosen by
 * isPurchaseInfo: ad-removal info with a message and image, or app drawer help with an image only.
 * Done cancels it, and InfoDismissListener then calls MainActivity.setFlags.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.s9.launcher.theme.R;

public class InfoDialog {
    Activity context;
    private boolean isPurchaseInfo;

    public InfoDialog(Activity activity, boolean isPurchaseInfo) {
        this.context = activity;
        this.isPurchaseInfo = isPurchaseInfo;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        View inflate = this.context.getLayoutInflater().inflate(R.layout.custom_info_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_usernameInfo);
        // Not cancelable, so the back key and outside taps don't close it; only Done does.
        builder.setCancelable(false);
        builder.setView(inflate);
        if (this.isPurchaseInfo) {
            builder.setTitle("Remove Ads Info");
            builder.setMessage(R.string.you_can_remove_ads_later);
            imageView.setImageResource(R.drawable.remove_ads_info);
        } else {
            builder.setTitle("App Drawer Info");
            imageView.setImageResource(R.drawable.drawer_help);
        }
        builder.setNegativeButton("Done", new InfoCancelListener(this));
        final AlertDialog create = builder.create();
        create.show();
        // Set after show, but it still fires when Done later closes the dialog, and it needs the
        // context to be a MainActivity.
        create.setOnDismissListener(new InfoDismissListener(this));
    }
}
