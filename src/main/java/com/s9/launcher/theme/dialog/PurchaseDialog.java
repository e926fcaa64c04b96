/*
 * Shows a non-cancelable yes/no prompt with the given title and message for a purchase SKU. Yes
 * passes the SKU to MainActivity.onRemoveAdButtonClicked, No may first show ad-removal info, and
 * dismissal calls MainActivity.setFlags.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.support.v7.view.ContextThemeWrapper;

import com.s9.launcher.theme.R;

public class PurchaseDialog {
    Activity context;
    String title;
    String SKU;
    private String message;
    private SharedPreferences.Editor editor;

    public PurchaseDialog(Activity activity, String title, String message, String sku, SharedPreferences.Editor editor) {
        this.context = activity;
        this.title = title;
        this.message = message;
        this.SKU = sku;
        this.editor = editor;
    }
    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle(this.title);
        builder.setMessage(this.message).setCancelable(false).setPositiveButton("Yes", new RemoveAdsConfirmListener(this)).setNegativeButton("No", new RemoveAdsCancelListener(this));
        AlertDialog create = builder.create();
        if (!this.context.isFinishing()) {
            try {
                // showRemoveAdDialog is cleared only after show succeeds, and it is committed
                // synchronously. If show throws, the error is logged and the flag keeps its old
                // value.
                create.show();
                this.editor.putBoolean("showRemoveAdDialog", false);
                this.editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Attached even when show was skipped for a finishing activity.
        create.setOnDismissListener(new RemoveAdsDismissListener(this));
    }
}
