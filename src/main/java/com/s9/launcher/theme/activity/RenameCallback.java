/*
 * Result callback that RenameClickListener passes to FileUtils.rename. Both methods are empty, so
 * onSuccess returns null and a failure is ignored.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.callback.ResultCallback;

class RenameCallback implements ResultCallback<Void> {
    final RenameClickListener renameClickListener;

    RenameCallback(RenameClickListener renameClickListener) {
        this.renameClickListener = renameClickListener;
    }

    @Override
    public Void onSuccess() {
        return null;
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
