/*
 * Chains deletions. Each success posts a DeleteNextFileRunnable 500 ms later on thisPcLayout, so
 * each file is deleted only after the previous task has reported back.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.callback.ResultCallback;

class DeleteTaskCallback implements ResultCallback<Void> {
    final FileBrowserActivity fragment;

    DeleteTaskCallback(FileBrowserActivity explorerFragment) {
        this.fragment = explorerFragment;
    }

    @Override
    public Void onSuccess() {
        this.fragment.thisPcLayout.postDelayed(new DeleteNextFileRunnable(this), 500);
        // The adapter's selection mode is turned off on every success.
        this.fragment.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
