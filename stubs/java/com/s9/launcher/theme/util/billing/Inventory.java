// Stands in for the purchase inventory of the in-app billing helper (Google Play billing).
// A plain stand-in, not the real library: it holds no purchase.
package com.s9.launcher.theme.util.billing;

public class Inventory {

    /**
     * Always null: nothing is purchased.
     */
    public Purchase getPurchase(String sku) {
        return null;
    }
}
