/*
 * Stores the palette's light vibrant color as the notification color of the first record, falling
 * back to red when the palette has none. It then saves that record and redraws the desktop app
 * grid.
 */
package com.s9.launcher.theme.activity;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

import data.db.DesktopItemRecord;

import java.util.List;

class NotiColorPaletteCallback implements Palette.PaletteAsyncListener {
    final MainActivity mainActivity;
    final List<DesktopItemRecord> viewItem;

    NotiColorPaletteCallback(MainActivity mainActivity, List<DesktopItemRecord> viewItem) {
        this.mainActivity = mainActivity;
        this.viewItem = viewItem;
    }

    @Override
    public void onGenerated(Palette palette) {
        // The list must be non-empty; only index 0 is read or changed.
        viewItem.get(0).notiColor = palette.getLightVibrantColor(Color.RED);
        viewItem.get(0).save();
        mainActivity.desktopView.refreshAppGrid();
    }
}
