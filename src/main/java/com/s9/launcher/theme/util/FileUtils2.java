package com.s9.launcher.theme.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.format.Formatter;
import android.widget.EditText;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.DialogFlagsDismissListener;
import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.callback.ResultCallback;
import com.s9.launcher.theme.model.FileEntry;

import java.io.File;
import java.text.DateFormat;

/**
 * Dialogs of the file browser: rename a file or folder, and show an entry's properties.
 */
public class FileUtils2 {

    /**
     * Asks for a new name, prefilled with the old one. OK renames the file next to itself,
     * rescans both paths and refreshes the browser's list; then the callback hears the outcome.
     */
    @SuppressLint("RestrictedApi")
    public static void rename(File file, FileBrowserActivity browser, ResultCallback<Void> callback) {
        EditText nameEdit = new EditText(browser.mcontext);
        nameEdit.setSingleLine(true);
        nameEdit.setText(file.getName());
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(browser.mcontext, R.style.AlertDialogCustom))
                .setTitle(R.string.explorer_rename)
                .setView(nameEdit)
                .setPositiveButton(android.R.string.ok, new FileRenameOkListener(file, browser, callback, nameEdit))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(new DialogFlagsDismissListener(browser));
        dialog.show();
    }

    /** Name, path, kind, size and date of the entry; nothing when no entry is given. */
    @SuppressLint("RestrictedApi")
    public static void showProperties(FileEntry entry, Activity activity) {
        if (entry == null) {
            return;
        }
        File file = entry.getPath();
        String kind = activity.getString(file.isDirectory() ? R.string.explorer_type_folder : R.string.explorer_type_file);
        String message = activity.getString(R.string.explorer_properties_message, entry.getName(), file.getAbsolutePath(), kind,
                Formatter.formatFileSize(activity, entry.getSize()), DateFormat.getDateTimeInstance().format(entry.getLastModified()));
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setTitle(R.string.explorer_properties)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
