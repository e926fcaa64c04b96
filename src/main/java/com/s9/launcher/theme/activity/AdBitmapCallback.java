/*
 * Gives a bitmap loaded by Picasso to the main activity's desktop view. A usable bitmap becomes
 * the view's ad bitmap, the first "AppAdIcon" entry is refreshed with it, and the desktop is
 * redrawn. A failed load and the prepare step do nothing.
 */
package com.s9.launcher.theme.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class AdBitmapCallback implements com.squareup.picasso.Target {
    final MainActivity activity;

    AdBitmapCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        // A null bitmap or one with zero width or height is dropped, so the old ad bitmap stays in
        // place.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            this.activity.desktopView.adsBitmap = bitmap;
            for (int i = 0; i < this.activity.desktopView.mViews.size(); i++) {
                if (this.activity.desktopView.mViews.get(i).type.equals("AppAdIcon")) {
                    this.activity.desktopView.setBitmapAndText(this.activity.desktopView.mViews.get(i));
                    // Only the first "AppAdIcon" view is refreshed, even if more exist.
                    break;
                }
            }
            this.activity.desktopView.invalidate();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
