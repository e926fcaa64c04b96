/*
 * Attached by PurchaseDialog whether or not the prompt was shown. On dismissal it calls setFlags
 * on the context, cast to MainActivity.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class RemoveAdsDismissListener implements DialogInterface.OnDismissListener {
    final PurchaseDialog purchaseDialog;

    RemoveAdsDismissListener(PurchaseDialog purchaseDialog) {
        this.purchaseDialog = purchaseDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.purchaseDialog.context).setFlags();
    }
}
