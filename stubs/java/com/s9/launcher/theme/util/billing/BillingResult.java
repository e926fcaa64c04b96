// Stands in for the result type of the in-app billing helper (Google Play billing).
// A plain stand-in, not the real library.
package com.s9.launcher.theme.util.billing;

/**
 * Outcome of a billing operation: a response code and a message.
 */
public class BillingResult {
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
