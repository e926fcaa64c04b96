/*
 * Background-thread step of downloading. It saves the bitmap to the gallery through WallpaperUtils
 * and has the media scanner index the new file, then hands off to DownloadCompleteRunnable on the
 * UI thread. progress is the dialog shown by FullScreenViewActivity; that follow-up reads it
 * through this object.
 */
package com.s9.launcher.theme.background;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

class SaveWallpaperRunnable implements Runnable {
    final FullScreenViewActivity fullScreenViewActivity;
    final Bitmap finalBitmap;
    final ProgressDialog progress;

    SaveWallpaperRunnable(FullScreenViewActivity fullScreenViewActivity, Bitmap bitmap, ProgressDialog progressDialog) {
        this.fullScreenViewActivity = fullScreenViewActivity;
        this.finalBitmap = bitmap;
        this.progress = progressDialog;
    }

    @Override
    public void run() {
        String path = fullScreenViewActivity.utils.saveImageToGallary(finalBitmap);

        // When the save returns null, the UI thread closes the dialog and shows the failure.
        if (path != null) {

            // Scanning the file lets gallery apps list it. It happens here, on the background
            // thread, before the UI step is posted.
            FileUtils.scanFiles(fullScreenViewActivity, new File(path));
            fullScreenViewActivity.runOnUiThread(new DownloadCompleteRunnable(this));
        } else {
            fullScreenViewActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progress.dismiss();
                    Toast.makeText(fullScreenViewActivity, R.string.toast_wallpaper_download_failed, Toast.LENGTH_LONG).show();
                }
            });
        }

    }
}
