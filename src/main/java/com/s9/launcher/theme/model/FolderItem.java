/*
 * Wraps a list of FileEntry children together with an exclude-from-media flag that starts false.
 * The list is stored and returned by reference, not copied, so outside edits to it show through
 * getChildren.
 */
package com.s9.launcher.theme.model;

import java.util.List;

public class FolderItem {

    private List<FileEntry> children;
    private boolean isExcludeFromMedia = false;

    public FolderItem(List<FileEntry> children) {
        this.children = children;
    }


    public List<FileEntry> getChildren() {
        return children;
    }

    public boolean isExcludeFromMedia() {
        return isExcludeFromMedia;
    }

    public void setChildren(List<FileEntry> children) {
        this.children = children;
    }


    public void setExcludeFromMedia(boolean excludeFromMedia) {
        isExcludeFromMedia = excludeFromMedia;
    }

}
