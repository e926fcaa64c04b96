/*
 * Picasso target that receives the full-size wallpaper for FullScreenViewActivity and shows it in
 * the zoomable view. It keeps the bitmap for the set, share and download actions and swaps the
 * loader for those buttons. The failure and prepare callbacks do nothing, so a failed load leaves
 * the loader showing and the buttons hidden.
 */
package com.s9.launcher.theme.background;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.davemorrissey.labs.subscaleview.ImageSource;

class FullResolutionTarget implements Target {
    final FullScreenViewActivity fullScreenViewActivity;

    FullResolutionTarget(FullScreenViewActivity fullScreenViewActivity) {
        this.fullScreenViewActivity = fullScreenViewActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        fullScreenViewActivity.imageViewTouch.setImage(ImageSource.bitmap(bitmap));
        // The action buttons read this bitmap, and they become visible only after it is stored.
        fullScreenViewActivity.bitmap = bitmap;
        fullScreenViewActivity.pbLoader.setVisibility(View.GONE);
        fullScreenViewActivity.llSetWallpaper.setVisibility(View.VISIBLE);
        fullScreenViewActivity.llShare.setVisibility(View.VISIBLE);
        fullScreenViewActivity.llDownloadWallpaper.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
