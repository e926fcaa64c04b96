// Stands in for the purchases-updated broadcast receiver of the in-app billing helper (Google Play billing).
// A plain stand-in, not the real library.
package com.s9.launcher.theme.util.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s9.launcher.theme.activity.MainActivity;

/**
 * Registered by MainActivity for "PURCHASES_UPDATED"; with no update ever sent, it does nothing.
 */
public class PurchaseReceiver extends BroadcastReceiver {

    public PurchaseReceiver(MainActivity mainActivity) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
