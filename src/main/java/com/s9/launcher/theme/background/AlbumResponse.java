package com.s9.launcher.theme.background;

import java.util.List;

/**
 * The album JSON of the wallpaper service, read by Gson: {"status":"true","album_images":[...]}.
 */
class AlbumResponse {
    private String status;
    private List<Photo> album_images;

    String getStatus() {
        return status;
    }

    List<Photo> getAlbum_images() {
        return album_images;
    }
}
