/*
 * Chains paste tasks. Each successful copy or move posts a PasteNextFileRunnable 500 ms later on
 * thisPcLayout, and the adapter's selection mode is turned off.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.callback.ResultCallback;

class PasteTaskCallback implements ResultCallback<Void> {
    final FileBrowserActivity fragment;

    PasteTaskCallback(FileBrowserActivity explorerFragment) {
        this.fragment = explorerFragment;
    }

    @Override
    public Void onSuccess() {
        this.fragment.thisPcLayout.postDelayed(new PasteNextFileRunnable(this), 500);
        this.fragment.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
