/*
 * Mutable record of one song: id, artist, title, data, display name and duration. The constructor
 * sets all six, and each can later be replaced through its own setter. Accessor names keep the m
 * prefix of the fields, for example getmTitle and setmDuration.
 */
package com.s9.launcher.theme.model;

public class SongItem {

    private long mId;
    private String mArtist;
    private String mTitle;
    private String mData;
    private String mDisplayName;
    private long mDuration;


    /**
     * Arguments are stored exactly as given, without checks, so null strings or a negative
     * duration pass straight through to the getters.
     */
    public SongItem(long mId, String mArtist, String mTitle, String mData, String mDisplayName, long mDuration) {
        this.mId = mId;
        this.mArtist = mArtist;
        this.mTitle = mTitle;
        this.mData = mData;
        this.mDisplayName = mDisplayName;
        this.mDuration = mDuration;
    }


    public String getmArtist() {
        return mArtist;
    }

    public String getmData() {
        return mData;
    }

    public String getmDisplayName() {
        return mDisplayName;
    }

    public long getmDuration() {
        return mDuration;
    }

    public long getmId() {
        return mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmArtist(String mArtist) {
        this.mArtist = mArtist;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }

    public void setmDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public void setmDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public void setmId(long mId)
    {
        this.mId = mId;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
