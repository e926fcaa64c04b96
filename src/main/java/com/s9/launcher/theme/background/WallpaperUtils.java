package com.s9.launcher.theme.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.s9.launcher.theme.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screen size and JPEG saving for the wallpaper screens. The save methods run on worker threads
 * and return the file's path, or null when it could not be written.
 */
class WallpaperUtils {
    private final Context context;

    WallpaperUtils(Context context) {
        this.context = context;
    }

    int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Saves into the public Pictures/&lt;app name&gt; folder (needs WRITE_EXTERNAL_STORAGE).
     */
    String saveImageToGallary(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        return saveJpeg(bitmap, dir, "Wallpaper_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Saves into the app's own external files folder, replacing a file of the same name.
     */
    String saveToPrivateDirectory(Bitmap bitmap, String name) {
        return saveJpeg(bitmap, context.getExternalFilesDir(null), name);
    }

    private String saveJpeg(Bitmap bitmap, File dir, String name) {
        File file = new File(dir, name);
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(BackgroundSelection.TAG, "Could not save " + file, e);
            return null;
        }
    }
}
