/*
 * Loads a drawable resource, turns it into a bitmap kept in MainActivity.bmp and sets that bitmap
 * as the device wallpaper.
 */
package com.s9.launcher.theme.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.s9.launcher.theme.util.FileUtils;

class WallpaperLoadTask implements Runnable {
    final MainActivity mainActivity;
    private final int wallpaper;

    WallpaperLoadTask(MainActivity activity, int wallpaper) {
        this.mainActivity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        Drawable myWallpaperDrawable;
        // From API 18 the resource is loaded as for a 240 dpi screen instead of the device's own
        // density.
        if (Build.VERSION.SDK_INT >= 18) {
            myWallpaperDrawable = mainActivity.resources.getDrawableForDensity(wallpaper, 240);
        } else {
            myWallpaperDrawable = mainActivity.resources.getDrawable(wallpaper);
        }
        // The old bitmap is recycled and cleared before the new one is stored, so only one is held
        // at a time.
        new BitmapRecycleTask(this).run();
        mainActivity.bmp = FileUtils.drawableToBmp(mainActivity, myWallpaperDrawable, -1);
        Bitmap bmp = mainActivity.bmp;
        // If no bitmap is produced, the wallpaper stays unchanged.
        if (bmp != null) {
            FileUtils.setMobWallpaper(mainActivity, bmp);
        }
    }
}
