/*
 * Rebuilds the desktop icons in a fixed order: reload the id array, reapply the icon mask, then
 * redraw the app grid so it uses both.
 */
package com.s9.launcher.theme.activity;

import data.db.DesktopItemRecord;

class IconRefreshTask implements Runnable {
    private final MainActivity mainActivity;

    IconRefreshTask(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.getIdsArray();
        DesktopItemRecord.setMaskForIcons();
        mainActivity.desktopView.refreshAppGrid();
    }
}
