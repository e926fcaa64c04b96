/*
 * Turns "music-thumb:" URIs, whose scheme-specific part is a media file path, into album art
 * bitmaps for Picasso. load reads the file's embedded picture through the shared
 * MediaMetadataRetriever and decodes it. When the file has no picture, or the picture cannot be
 * decoded, it returns the album_cover drawable converted to a bitmap instead. That way a file
 * without usable art still gets an image.
 */
package com.s9.launcher.theme.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class MusicThumbHandler extends RequestHandler {
    private Context context;
    /**
     * One retriever is reused for every load rather than created per request; loads run on
     * several worker threads, so each takes it in turn.
     */
    private MediaMetadataRetriever mmr;
    private static final String SCHEME_APP_ICON = "music-thumb";

    public MusicThumbHandler(Context context) {
        this.context = context;
        this.mmr = new MediaMetadataRetriever();
    }

    public static Uri getUri(String path) {
        return Uri.fromParts(SCHEME_APP_ICON, path, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME_APP_ICON.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request data, int networkPolicy) {
        String path = data.uri.getSchemeSpecificPart();
        Bitmap albumCover = null;
        byte[] rawArt;
        // Setting the source and reading the picture happen under one lock, so another thread
        // cannot switch the file between the two calls; decoding happens after the lock is
        // released.
        synchronized (mmr) {
            mmr.setDataSource(path);
            rawArt = mmr.getEmbeddedPicture();
        }
        if (rawArt != null) {
            // decodeByteArray returns null for bytes it cannot decode, and that null also leads to
            // the fallback below.
            albumCover = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.length);
        }

        // The fallback casts context to Activity, so the handler must be built with an Activity
        // for any file that lacks usable art.
        if (albumCover != null) {
            return new Result(albumCover, Picasso.LoadedFrom.DISK);
        } else {
            // No embedded art: fall back to the default album cover
            Bitmap bitmap = FileUtils.drawableToBmp((Activity) context, ContextCompat.getDrawable(context, R.drawable.album_cover), 30);
            return new Result(bitmap, Picasso.LoadedFrom.DISK);

        }
    }

}
