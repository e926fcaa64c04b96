package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ShareImageListener implements View.OnClickListener {
    private final ImageViewerActivity imageViewerActivity;

    ShareImageListener(ImageViewerActivity activity) {
        this.imageViewerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri imageUri;
            // With a null or empty path list the tap does nothing.
            if (imageViewerActivity.image_paths != null && imageViewerActivity.image_paths.size() > 0) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // From API 24 a content Uri from the "<package>.fileprovider" authority is used,
                // and that authority must match the provider declared for the app.
                if (Build.VERSION.SDK_INT < 24) {
                    // getCurrentItem is used as an index into image_paths, so the pager's pages
                    // must follow the list's order.
                    imageUri = Uri.fromFile(new File(imageViewerActivity.image_paths.get(imageViewerActivity.viewPager.getCurrentItem())));
                } else {
                    imageUri = FileProvider.getUriForFile(imageViewerActivity, imageViewerActivity.getPackageName() + ".fileprovider", new File(imageViewerActivity.image_paths.get(imageViewerActivity.viewPager.getCurrentItem())));
                }
                // The wildcard type lets any app that accepts images appear in the chooser.
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                imageViewerActivity.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
            }
        } catch (IllegalArgumentException e) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths the provider shares. The user then sees a toast instead of a
            // crash.
            Toast.makeText(imageViewerActivity, "Unable to share image.!", Toast.LENGTH_LONG).show();
        }
    }
}
