/*
 * Handles the result of the billing inventory query. On success, if a no_ads purchase exists and
 * its payload verifies, it sets the static ad-removed flag and saves it, then reloads saved data
 * and hides the wait screen. A failed query only reports the error and leaves the wait screen as
 * it is.
 */
package com.s9.launcher.theme.activity;

import android.util.Log;

import com.s9.launcher.theme.util.billing.BillingHelper;
import com.s9.launcher.theme.util.billing.BillingResult;
import com.s9.launcher.theme.util.billing.Inventory;
import com.s9.launcher.theme.util.billing.Purchase;

class InventoryQueryCallback implements BillingHelper.IabInventoryListener {
    final MainActivity mainActivity;

    InventoryQueryCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        Log.d("InAppPurchase", "Query inventory finished.");
        // With no helper, nothing more is done, not even hiding the wait screen.
        if (mainActivity.mHelper == null) return;

        if (result.isFailure()) {
            mainActivity.complain("Failed to query inventory: " + result);
            return;
        }
        Log.d("InAppPurchase", "Query inventory was successful.");


        Purchase removeAdsPurchase = inventory.getPurchase("no_ads");


        if ((removeAdsPurchase != null && mainActivity.verifyDeveloperPayload(removeAdsPurchase))) {

            Log.d("InAppPurchase", "We have gas. Consuming it.");

            MainActivity.isAdRemoved = true;

            mainActivity.saveData();
        }

        // Runs on every successful query, whether or not a purchase was found.
        mainActivity.loadData();

        mainActivity.setWaitScreen(false);
        Log.d("InAppPurchase", "Initial inventory query finished; enabling main UI.");
    }
}
