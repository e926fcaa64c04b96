/*
 * Runs on the UI thread after SaveWallpaperRunnable stores the image. It broadcasts a
 * download-finished intent with a message extra, then closes that runnable's progress dialog.
 */
package com.s9.launcher.theme.background;

import android.content.Intent;

class DownloadCompleteRunnable implements Runnable {
    final SaveWallpaperRunnable saveWallpaperRunnable;

    DownloadCompleteRunnable(SaveWallpaperRunnable saveWallpaperRunnable) {
        this.saveWallpaperRunnable = saveWallpaperRunnable;
    }

    @Override
    public void run() {

        // sending new download notification

        Intent intent = new Intent(

                "android.intent.action.WALLPAPERDOWNLOADED").putExtra(
                "WALLPAPER_CHANGED", "Wallpaper Downloaded Successfully!");
        saveWallpaperRunnable.fullScreenViewActivity.sendBroadcast(intent);
        // The dismiss is skipped while the activity is finishing, since its window may already be
        // going away.
        if (!saveWallpaperRunnable.fullScreenViewActivity.isFinishing())
            saveWallpaperRunnable.progress.dismiss();

    }
}
