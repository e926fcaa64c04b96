/*
 * Frees the bitmap held in MainActivity.bmp and sets the field to null, so later code can test it
 * for null and never reuses a recycled bitmap.
 */
package com.s9.launcher.theme.activity;

import android.graphics.Bitmap;

class BitmapRecycleTask implements Runnable {
    private final WallpaperLoadTask task;

    BitmapRecycleTask(WallpaperLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Bitmap bmp = task.mainActivity.bmp;
        if (bmp != null) {
            bmp.recycle();
            task.mainActivity.bmp = null;
        }
    }
}
