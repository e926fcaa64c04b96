/*
 * Background-thread step of sharing. It writes the bitmap to a private file named
 * ShareWallpaper.jpg through WallpaperUtils, then posts ShareWallpaperRunnable to the UI thread
 * with the resulting path. That step checks the path for null before sharing.
 */
package com.s9.launcher.theme.background;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class PrepareShareRunnable implements Runnable {
    final FullScreenViewActivity fullScreenViewActivity;
    final Bitmap finalBitmap;
    final ProgressDialog progress;

    PrepareShareRunnable(FullScreenViewActivity fullScreenViewActivity, Bitmap bitmap, ProgressDialog progress) {
        this.fullScreenViewActivity = fullScreenViewActivity;
        this.finalBitmap = bitmap;
        this.progress = progress;
    }

    @Override
    public void run() {
        String path = fullScreenViewActivity.utils.saveToPrivateDirectory(finalBitmap, "ShareWallpaper.jpg");

        // Starting an intent and dismissing the dialog need the UI thread, hence runOnUiThread.
        fullScreenViewActivity.runOnUiThread(new ShareWallpaperRunnable(this,path));
    }
}
