/*
 * Handles the end of a purchase flow. A failed result or a payload that fails verification clears
 * the wait screen, with an error message in the second case. A verified no_ads purchase sets the
 * static ad-removed flag, saves it and reloads data.
 */
package com.s9.launcher.theme.activity;

import android.util.Log;

import com.s9.launcher.theme.util.billing.BillingHelper;
import com.s9.launcher.theme.util.billing.BillingResult;
import com.s9.launcher.theme.util.billing.Purchase;

class PurchaseFinishedCallback implements BillingHelper.IabPurchaseListener {
    final MainActivity mainActivity;

    PurchaseFinishedCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
        Log.d("InAppPurchase", "Purchase finished: " + result + ", purchase: " + purchase);

        // Returns early when the helper is gone, leaving the wait screen untouched.
        if (mainActivity.mHelper == null) return;

        if (result.isFailure()) {
            mainActivity.setWaitScreen(false);
            return;
        }
        if (!mainActivity.verifyDeveloperPayload(purchase)) {
            mainActivity.complain("Error purchasing. Authenticity verification failed.");
            mainActivity.setWaitScreen(false);
            return;
        }

        Log.d("InAppPurchase", "Purchase successful.");

        // After a verified purchase the wait screen is not cleared here, and only the no_ads
        // product changes any state.
        if (purchase.getSku().equals("no_ads")) {
            MainActivity.isAdRemoved = true;

            mainActivity.saveData();
            mainActivity.loadData();
        }
    }
}
