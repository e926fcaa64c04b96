/*
 * Generic callback: onFailure receives the Throwable, and onSuccess returns a T.
 */
package com.s9.launcher.theme.callback;

public interface ResultCallback<T> {
    void onFailure(Throwable error);

    T onSuccess();
}
