/*
 * Yes-button handler for PurchaseDialog. It passes the dialog's SKU to
 * MainActivity.onRemoveAdButtonClicked and then cancels the prompt, so the context must be a
 * MainActivity.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class RemoveAdsConfirmListener implements DialogInterface.OnClickListener {
    final PurchaseDialog purchaseDialog;

    RemoveAdsConfirmListener(PurchaseDialog purchaseDialog) {
        this.purchaseDialog = purchaseDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) this.purchaseDialog.context).onRemoveAdButtonClicked(this.purchaseDialog.SKU);
        dialog.cancel();
    }
}
