// Stands in for a purchase record of the in-app billing helper (Google Play billing).
// A plain stand-in, not the real library: the stand-in billing never creates one.
package com.s9.launcher.theme.util.billing;

/**
 * One purchased item.
 */
public class Purchase {
    private String sku;

    public String getSku() {
        return sku;
    }
}
