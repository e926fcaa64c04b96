/*
 * Parses the album JSON with Gson into AlbumResponse. When its status is the string "true", it
 * replaces the contents of BackgroundSelection's photo list and installs a new adapter over that
 * list. Either way, it ends by hiding the loader and showing the grid, so a non-"true" status
 * shows the grid with whatever the list already held.
 */
package com.s9.launcher.theme.background;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

class PhotosResponseListener implements Response.Listener<JSONObject> {
    final BackgroundSelection backgroundSelection;

    PhotosResponseListener(BackgroundSelection backgroundSelection) {
        this.backgroundSelection = backgroundSelection;
    }

    // handler method for getting json response from volley api
    @Override
    public void onResponse(JSONObject response) {
        Log.d(BackgroundSelection.TAG, "List of photos json reponse: " + response.toString());

        Gson gson = new Gson();
        // The response is converted to text first because Gson maps from JSON text, not from
        // org.json objects.
        AlbumResponse albumResponse = gson.fromJson(response.toString(), AlbumResponse.class);
        if (albumResponse.getStatus().equals("true")) {
            // The list is cleared before addAll so that a repeated response does not duplicate
            // entries.
            backgroundSelection.photosList.clear();

            backgroundSelection.pbLoader.setVisibility(View.GONE);
            backgroundSelection.gridView.setVisibility(View.VISIBLE);

            backgroundSelection.photosList.addAll(albumResponse.getAlbum_images());

            backgroundSelection.adapter = new PhotosAdapter(backgroundSelection, backgroundSelection.photosList, backgroundSelection.columnWidth);
            backgroundSelection.gridView.setAdapter(backgroundSelection.adapter);
            backgroundSelection.adapter.notifyDataSetChanged();
        }

        backgroundSelection.adapter.notifyDataSetChanged();
        backgroundSelection.pbLoader.setVisibility(View.GONE);
        backgroundSelection.gridView.setVisibility(View.VISIBLE);
    }
}
