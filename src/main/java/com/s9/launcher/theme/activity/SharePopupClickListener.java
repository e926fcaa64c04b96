package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.adapter.FileExplorerAdapter;

class SharePopupClickListener implements View.OnClickListener {
    final PopupWindow val$popup;
    final FileBrowserActivity this$0;

    SharePopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        super();
        this.this$0 = activity;
        this.val$popup = popup;
    }

    public void onClick(View view) {
        try {
            // A selected file is required. Without one a toast shows, and the cleanup below still
            // runs.
            if (this.this$0.file != null) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                Uri fileUri;
                // Below API 24 a file Uri is shared. From 24 on a content Uri comes from the
                // package's ".fileprovider" authority.
                if (Build.VERSION.SDK_INT < 24) {
                    fileUri = Uri.fromFile(this.this$0.file);
                } else {
                    fileUri = FileProvider.getUriForFile(this.this$0.mcontext, this.this$0.mcontext.getPackageName() + ".fileprovider", this.this$0.file);
                }

                shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                FileBrowserActivity activity = this.this$0;
                Intent chooser = Intent.createChooser(shareIntent, "Share!");
                activity.startActivity(chooser);
            } else {
                Toast.makeText(this.this$0.mcontext, "Please select a file to share", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException e) {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths.
            Toast.makeText(this.this$0.mcontext, "Unable to share file.!", Toast.LENGTH_LONG).show();
        }

        // Selection mode and the cut/copy flag are cleared whether sharing worked or not.
        FileExplorerAdapter adapter = this.this$0.adapter;
        adapter.isSelectable = false;
        this.this$0.cutCopyFlag = false;
        this.this$0.adapter.notifyDataSetChanged();
        PopupWindow popup = this.val$popup;
        popup.dismiss();
    }
}
