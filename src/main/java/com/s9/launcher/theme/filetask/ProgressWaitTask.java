package com.s9.launcher.theme.filetask;

import com.s9.launcher.theme.activity.FileBrowserActivity;

/**
 * Holder read by ProgressWaitThread: its log tag and the browser whose activity it posts to.
 */
class ProgressWaitTask {
    static final String TAG = "ProgressWaitTask";
    FileBrowserActivity caller;
}
