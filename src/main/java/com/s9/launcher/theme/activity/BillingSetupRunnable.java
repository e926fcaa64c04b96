/*
 * Runnable that builds the activity's BillingHelper from the public key string resource and starts
 * its setup, handing the outcome to a BillingSetupListener that keeps a link back to this
 * runnable.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.billing.BillingHelper;

/**
 * Creates the billing helper and starts its setup; BillingSetupListener gets the result.
 */
class BillingSetupRunnable implements Runnable {
    final MainSetupRunnable owner;

    BillingSetupRunnable(MainSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity mainActivity = owner.mainActivity;
        mainActivity.mHelper = new BillingHelper(mainActivity, mainActivity.getString(R.string.home_billing_public_key));
        mainActivity.mHelper.startSetup(new BillingSetupListener(this));
    }
}
