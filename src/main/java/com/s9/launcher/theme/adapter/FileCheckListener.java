/*
 * Copies a checkbox's checked state onto the FileEntry it was created for, so selection is kept in
 * the data model rather than in recycled row views.
 */
package com.s9.launcher.theme.adapter;

import android.widget.CompoundButton;

import com.s9.launcher.theme.model.FileEntry;

class FileCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FileEntry file;
    final FileExplorerAdapter adapter;

    FileCheckListener(FileExplorerAdapter adapter, FileEntry file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        file.setIsSelected(isChecked);
    }
}
