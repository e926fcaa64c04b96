/*
 * Volley error callback for the album request that logs the message and shows a long toast. It
 * leaves the loader visible and the grid hidden.
 */
package com.s9.launcher.theme.background;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.s9.launcher.theme.R;

class PhotosErrorListener implements Response.ErrorListener {
    final BackgroundSelection backgroundSelection;

    PhotosErrorListener(BackgroundSelection backgroundSelection) {
        this.backgroundSelection = backgroundSelection;
    }

    // handler method for throwing error if json response fails from volley api

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message is concatenated as the text "null".
        Log.e(BackgroundSelection.TAG, "Error: " + error.getMessage());
        Toast.makeText(backgroundSelection, backgroundSelection.getString(R.string.msg_wall_fetch_error),
                Toast.LENGTH_LONG).show();
    }
}
