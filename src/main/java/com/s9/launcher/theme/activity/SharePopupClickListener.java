/*
 * Share item of the file browser popup. It sends the selected file through the system chooser, or
 * shows a toast when no file is selected. Afterwards it always leaves selection mode, clears the
 * cut/copy flag, redraws the adapter and closes the popup.
 */
package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class SharePopupClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final FileBrowserActivity activity;

    SharePopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    public void onClick(View view) {
        try {
            if (this.activity.file != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The type is fixed at text/plain, and the file is attached as the EXTRA_STREAM
                // Uri.
                shareIntent.setType("text/plain");
                Uri fileUri;
                // Below API 24 a file Uri is shared. From 24 on a content Uri comes from the
                // package's ".fileprovider" authority.
                if (Build.VERSION.SDK_INT < 24) {
                    fileUri = Uri.fromFile(this.activity.file);
                } else {
                    fileUri = FileProvider.getUriForFile(this.activity.mcontext, this.activity.mcontext.getPackageName() + ".fileprovider", this.activity.file);
                }

                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                Intent chooser = Intent.createChooser(shareIntent, "Share!");
                this.activity.startActivity(chooser);
            } else {
                Toast.makeText(this.activity.mcontext, "Please select a file to share", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException e) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the provider's configured paths; that case shows this toast instead of
            // crashing.
            Toast.makeText(this.activity.mcontext, "Unable to share file.!", Toast.LENGTH_LONG).show();
        }

        // This cleanup runs alike after a share, after the no-selection toast and after the caught
        // exception.
        this.activity.adapter.isSelectable = false;
        this.activity.cutCopyFlag = false;
        this.activity.adapter.notifyDataSetChanged();
        this.popup.dismiss();
    }
}
