// Stands in for the in-app billing helper (Google Play billing).
// A plain stand-in, not the real library: it never talks to Google Play and never reports a purchase.
package com.s9.launcher.theme.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers "not purchased": setup succeeds, the inventory is empty and
 * every purchase flow fails. Each callback is posted to the main looper.
 */
public class BillingHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context, String base64Key) {
    }

    public void startSetup(final OnIabSetupListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final IabInventoryListener listener) throws BillingInventoryException {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."), new Inventory());
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, final IabPurchaseListener listener, String payload) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Purchases are not available."), null);
            }
        });
    }

    /**
     * No purchase activity is ever started, so no result is ours.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    public interface OnIabSetupListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface IabInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface IabPurchaseListener {
        void onIabPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /**
     * Thrown by queryInventoryAsync while another operation runs.
     */
    public static class BillingInventoryException extends Exception {
    }
}
