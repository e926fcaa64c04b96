/*
 * No-button handler for PurchaseDialog. When the title is exactly "Remove Ads" it first opens the
 * purchase form of InfoDialog, and then it cancels the prompt. An "Unlock Feature" prompt, for
 * example, just closes.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class RemoveAdsCancelListener implements DialogInterface.OnClickListener {
    final PurchaseDialog purchaseDialog;

    RemoveAdsCancelListener(PurchaseDialog purchaseDialog) {
        this.purchaseDialog = purchaseDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.purchaseDialog.title.equals("Remove Ads")) {
            new InfoDialog(this.purchaseDialog.context, true).showDialog();
        }
        dialog.cancel();
    }
}
