/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.s9.launcher.theme.callback;

public interface OkCallback {
    void onOk();
}
