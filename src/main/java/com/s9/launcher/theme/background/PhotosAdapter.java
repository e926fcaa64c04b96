/*
 * Backs a GridView with one ImageView per photo and reuses the views the grid passes back. Every
 * getView call builds the image URL from the stored host preference and hands the loading to
 * Picasso. Picasso shows a placeholder until the image arrives.
 */
package com.s9.launcher.theme.background;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.s9.launcher.theme.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Square thumbnails of the album photos, loaded from the wallpaper service's images folder.
 */
class PhotosAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Photo> photos;
    /**
     * Pixel size used for both width and height, which makes every cell square.
     */
    private final int imageWidth;

    PhotosAdapter(Activity activity, List<Photo> photos, int imageWidth) {
        this.activity = activity;
        this.photos = photos;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only a new view gets its size and crop mode; a recycled view already has them.
        if (convertView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
        } else {
            imageView = (ImageView) convertView;
        }
        // The preference is read on every bind, so a changed wallpaperHost applies to cells bound
        // afterwards, and the built-in default applies when it is unset.
        String host = PreferenceManager.getDefaultSharedPreferences(activity).getString("wallpaperHost", "http://203.0.113.10");
        // Loading into a recycled view replaces Picasso's pending request for it, so fast
        // scrolling does not show an older photo.
        Picasso.with(activity).load(host + "/wallpaper_app/images/" + photos.get(position).getImage()).placeholder(R.drawable.place_holder).into(imageView);
        return imageView;
    }
}
