/*
 * Grid click handler for BackgroundSelection that opens FullScreenViewActivity for the tapped
 * photo and passes its full image URL as the selectedImage extra.
 */
package com.s9.launcher.theme.background;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.s9.launcher.theme.R;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final BackgroundSelection backgroundSelection;

    PhotoItemClickListener(BackgroundSelection backgroundSelection) {
        this.backgroundSelection = backgroundSelection;
    }

    // handler for select image from grid

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // on selecting grid view image
        // launch full screen activity
        Intent i = new Intent(backgroundSelection, FullScreenViewActivity.class);
        // The URL is the stored host, then the images path, then the photo's file name. It uses
        // the same preference and default as the album request. position indexes photosList, the
        // list the grid adapter displays.
        i.putExtra("selectedImage", PreferenceManager.getDefaultSharedPreferences(backgroundSelection).getString("wallpaperHost", "http://203.0.113.10") + "/wallpaper_app/images/" + backgroundSelection.photosList.get(position).getImage());
        // Request code 10 is the one BackgroundSelection.onActivityResult checks before finishing.
        backgroundSelection.startActivityForResult(i, 10);
        backgroundSelection.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
