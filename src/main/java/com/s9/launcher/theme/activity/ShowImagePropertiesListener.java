/*
 * Shows a properties dialog for the image on the current page of ImageViewerActivity, building a
 * FileEntry from its path before handing it to FileUtils.showProperties.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

import com.s9.launcher.theme.model.FileEntry;
import com.s9.launcher.theme.util.FileUtils;

import java.util.Date;

class ShowImagePropertiesListener implements View.OnClickListener {
    private final ImageViewerActivity imageViewerActivity;

    ShowImagePropertiesListener(ImageViewerActivity activity) {
        this.imageViewerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a null or empty path list no dialog appears.
        if (imageViewerActivity.image_paths != null && imageViewerActivity.image_paths.size() > 0) {
            FileEntry fileEntry = new FileEntry(imageViewerActivity.image_paths.get(imageViewerActivity.viewPager.getCurrentItem()));
            // Size and modification time are read from the entry's path object and stored on the
            // entry before showProperties displays it.
            fileEntry.setSize(fileEntry.getPath().length());
            fileEntry.setLastModified(new Date(fileEntry.getPath().lastModified()));
            FileUtils.showProperties(fileEntry, imageViewerActivity);
        }
    }
}
