package com.s9.launcher.theme.activity;

import android.content.IntentFilter;
import android.util.Log;

import com.s9.launcher.theme.util.billing.BillingHelper;
import com.s9.launcher.theme.util.billing.BillingResult;
import com.s9.launcher.theme.util.billing.PurchaseReceiver;

/**
 * Runs when billing setup ends. On success it listens for purchase updates and starts an inventory
 * query.
 */
class BillingSetupListener implements BillingHelper.OnIabSetupListener {
    private final BillingSetupRunnable runnable;

    BillingSetupListener(BillingSetupRunnable task) {
        this.runnable = task;
    }

    @Override
    public void onIabSetupFinished(BillingResult result) {
        // A failed setup is reported, and no receiver is registered.
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            runnable.owner.mainActivity.complain("Problem setting up in-app billing: " + result);
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (runnable.owner.mainActivity.mHelper == null) return;

        // Dynamically register for broadcast messages about updated purchases.
        runnable.owner.mainActivity.mBroadcastReceiver = new PurchaseReceiver(runnable.owner.mainActivity);
        // The receiver is registered before the query, so purchase updates broadcast while it runs
        // are received as well.
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        runnable.owner.mainActivity.registerReceiver(runnable.owner.mainActivity.mBroadcastReceiver, broadcastFilter);

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d("InAppPurchase", "Setup successful. Querying inventory.");
        // queryInventoryAsync throws while another async operation is running. The user is told,
        // and no retry follows.
        try {
            runnable.owner.mainActivity.mHelper.queryInventoryAsync(runnable.owner.mainActivity.mGotInventoryListener);
        } catch (BillingHelper.BillingInventoryException e) {
            runnable.owner.mainActivity.complain("Error querying inventory. Another async operation in progress.");
        }
    }
}
