package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.callback.ResultCallback;

/**
 * Carries a Recycle Bin move forward. On success it waits 500 ms on the browser's layout, then
 * runs the next FileMoveTask step, and it leaves selection mode.
 */
class FileMoveCallback implements ResultCallback<Void> {
    final FileBrowserActivity browser;

    FileMoveCallback(FileBrowserActivity t) {
        this.browser = t;
    }

    @Override
    public Void onSuccess() {
        browser.thisPcLayout.postDelayed(new FileMoveTask(this), 500);
        browser.adapter.isSelectable = false;
        return null;
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
