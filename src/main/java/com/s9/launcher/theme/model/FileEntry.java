package com.s9.launcher.theme.model;

import java.io.File;
import java.util.Date;

/**
 * One row of the file browser: a file or folder, its selection flag and the size and date read
 * when the folder was listed.
 */
public class FileEntry {
    private final File path;
    private boolean selected;
    private long size;
    private Date lastModified;

    public FileEntry(String absPath) {
        this.path = new File(absPath);
    }

    public File getPath() {
        return path;
    }

    public String getName() {
        return getPath().getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
