package com.s9.launcher.theme.background;

/**
 * One wallpaper of the album: its file name in the service's images folder.
 */
class Photo {
    private String image;

    String getImage() {
        return image;
    }
}
