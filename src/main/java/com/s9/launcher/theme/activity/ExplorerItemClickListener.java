/*
 * Opens the tapped entry in the file browser by passing its FileEntry path to select.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.AdapterView;

import com.s9.launcher.theme.model.FileEntry;

class ExplorerItemClickListener implements AdapterView.OnItemClickListener {
    final FileBrowserActivity fragment;

    ExplorerItemClickListener(FileBrowserActivity explorerFragment) {
        this.fragment = explorerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Taps are ignored while the list view is not clickable.
        if (this.fragment.explorerListView.isClickable()) {
            // The item is read from the list's current adapter, so i indexes whatever that adapter
            // holds at the moment of the tap.
            this.fragment.select(((FileEntry) this.fragment.explorerListView.getAdapter().getItem(i)).getPath());
        }
    }
}
