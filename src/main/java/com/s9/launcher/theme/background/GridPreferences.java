package com.s9.launcher.theme.background;

import android.content.Context;

/**
 * Layout settings of the wallpaper grid.
 */
class GridPreferences {

    GridPreferences(Context context) {
    }

    int getNoOfGridColumns() {
        return 3;
    }
}
