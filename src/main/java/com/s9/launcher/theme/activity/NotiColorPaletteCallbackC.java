package com.s9.launcher.theme.activity;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

import data.db.DesktopItemRecord;

import java.util.List;

class NotiColorPaletteCallbackC implements Palette.PaletteAsyncListener {
    final MainActivity mainActivity;
    final List viewItem;

    NotiColorPaletteCallbackC(MainActivity mainActivity, List viewItem) {
        this.mainActivity = mainActivity;
        this.viewItem = viewItem;
    }

    @Override
    public void onGenerated(Palette palette) {
        ((DesktopItemRecord) viewItem.get(0)).notiColor = palette.getLightVibrantColor(Color.RED);
        ((DesktopItemRecord) viewItem.get(0)).save();
        mainActivity.desktopView.refreshAppGrid();
    }
}
