package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.model.FileEntry;

import java.util.Comparator;

/**
 * Order of the file list: folders before files, then by name ignoring case.
 */
class FileEntryComparator implements Comparator<FileEntry> {

    @Override
    public int compare(FileEntry a, FileEntry b) {
        boolean aDir = a.getPath().isDirectory();
        boolean bDir = b.getPath().isDirectory();
        if (aDir != bDir) {
            return aDir ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
