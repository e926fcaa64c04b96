/*
 * Handles a long press in the file browser's list. It marks the pressed entry as selected and
 * records the entry and its path in the browser's fileListEntry and file fields for later actions
 * to use.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.AdapterView;

import com.s9.launcher.theme.model.FileEntry;
import com.s9.launcher.theme.util.FileUtils;

class ExplorerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileBrowserActivity explorerFragment;

    ExplorerItemLongClickListener(FileBrowserActivity explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

        // Set before any check, so the adapter enters selectable mode even when the press is
        // rejected below.
        explorerFragment.adapter.isSelectable = true;
        // Returning true consumes the press without selecting anything.
        if (!explorerFragment.explorerListView.isLongClickable()) {
            return true;
        }

        // In picker mode the press is passed on and no entry is marked.
        if (explorerFragment.isPicker) {
            return false;
        }

        v.setSelected(true);
        // Recorded before the checks that follow, so fileListEntry changes even when those checks
        // return false.
        explorerFragment.fileListEntry = (FileEntry) explorerFragment.adapter.getItem(position);


        if (explorerFragment.mCurrentActionMode != null) {
            return false;
        }

        // Protected paths stop here, so file keeps its previous value and the entry is not
        // flagged.
        if (FileUtils.isProtected(explorerFragment.fileListEntry.getPath())) {
            return false;
        }
        explorerFragment.file = explorerFragment.fileListEntry.getPath();

        ((FileEntry) explorerFragment.adapter.getItem(position)).setIsSelected(true);
        // Redraws the list so the entry's new selected flag is shown.
        explorerFragment.adapter.notifyDataSetChanged();

        return true;
    }
}
