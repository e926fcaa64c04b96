package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.adapter.FileExplorerAdapter;
import com.s9.launcher.theme.filetask.UnzipTask;

import java.io.File;

class UnzipPopupClickListener implements View.OnClickListener {
    final PopupWindow val$popup;
    final FileBrowserActivity this$0;

    UnzipPopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        super();
        this.this$0 = activity;
        this.val$popup = popup;
    }

    public void onClick(View view) {
        // Both a selected file and a current directory are required. The current directory is the
        // extraction target.
        if (this.this$0.file == null || this.this$0.currentDir == null) {
            Toast.makeText(this.this$0.mcontext, "Please select a compressed file to unzip", Toast.LENGTH_SHORT).show();
        } else {
            UnzipTask unzipTask = new UnzipTask(this.this$0, this.this$0.file);
            File[] targetDirs = new File[]{this.this$0.currentDir};
            unzipTask.execute(targetDirs);
        }

        // Cleanup runs either way. cutCopyFlag is left as it is, unlike zip and share.
        PopupWindow popup = this.val$popup;
        popup.dismiss();
        FileBrowserActivity activity = this.this$0;
        activity.listContents(activity.currentDir);
        FileExplorerAdapter adapter = this.this$0.adapter;
        adapter.isSelectable = false;
        adapter.notifyDataSetChanged();
    }
}
