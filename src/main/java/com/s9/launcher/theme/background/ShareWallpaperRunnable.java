/*
 * UI-thread step of sharing. It wraps the file saved by PrepareShareRunnable in a URI and opens a
 * chooser for an image/jpeg ACTION_SEND, or shows a failure toast when no file was saved. The
 * normal path and the IllegalArgumentException path both dismiss the progress dialog opened in
 * FullScreenViewActivity.
 */
package com.s9.launcher.theme.background;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.s9.launcher.theme.R;

import java.io.File;

class ShareWallpaperRunnable implements Runnable {
    final PrepareShareRunnable prepareShareRunnable;
    final String path;

    ShareWallpaperRunnable(PrepareShareRunnable prepareShareRunnable, String path) {
        this.prepareShareRunnable = prepareShareRunnable;
        this.path = path;
    }

    @Override
    public void run() {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's configured paths. The catch turns that into the same failure toast.
        try {
            if (path != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");

                Uri uri;
                // Check if the device API version is below 24
                if (Build.VERSION.SDK_INT < 24) {
                    // If yes, we just use the file path
                    uri = Uri.fromFile(new File(path));
                } else {
                    // If no, we use FileProvider
                    uri = FileProvider.getUriForFile(prepareShareRunnable.fullScreenViewActivity, prepareShareRunnable.fullScreenViewActivity.getPackageName() + ".fileprovider", new File(path));
                }

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // createChooser makes the system show the app picker under the given title.
                prepareShareRunnable.fullScreenViewActivity.startActivity(Intent.createChooser(shareIntent, "Share Wallpaper!"));

            } else {
                Toast.makeText(prepareShareRunnable.fullScreenViewActivity.getApplicationContext(), prepareShareRunnable.fullScreenViewActivity.getApplicationContext().getString(R.string.toast_wallpaper_shared_failed),
                        Toast.LENGTH_LONG).show();
            }
            prepareShareRunnable.progress.dismiss();
        } catch (IllegalArgumentException e) {
            Toast.makeText(prepareShareRunnable.fullScreenViewActivity, prepareShareRunnable.fullScreenViewActivity.getString(R.string.toast_wallpaper_shared_failed), Toast.LENGTH_LONG).show();
            prepareShareRunnable.progress.dismiss();

        }
    }
}
