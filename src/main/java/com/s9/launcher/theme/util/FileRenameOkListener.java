package com.s9.launcher.theme.util;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.callback.ResultCallback;

import java.io.File;

/**
 * OK of the rename dialog: an empty name, a taken name or a failed rename toasts and reports a
 * failure; a rename rescans both paths and refreshes the list.
 */
class FileRenameOkListener implements DialogInterface.OnClickListener {
    final File file;
    final FileBrowserActivity browser;
    final ResultCallback<Void> callback;
    final EditText nameEdit;

    FileRenameOkListener(File file, FileBrowserActivity browser, ResultCallback<Void> callback, EditText nameEdit) {
        this.file = file;
        this.browser = browser;
        this.callback = callback;
        this.nameEdit = nameEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameEdit.getText().toString().trim();
        File target = new File(file.getParentFile(), name);
        if (name.isEmpty() || target.exists() || !file.renameTo(target)) {
            Toast.makeText(browser.mcontext, R.string.unable_to_rename, Toast.LENGTH_SHORT).show();
            callback.onFailure(new Exception());
            return;
        }
        FileUtils.scanFiles(browser.mcontext, file);
        FileUtils.scanFiles(browser.mcontext, target);
        browser.refresh();
        callback.onSuccess();
    }
}
