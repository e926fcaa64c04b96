/*
 * Final step of a Recycle Bin move. While the browser fragment is still attached, it updates the
 * bin icon on its host activity, cast to MainActivity. Unless cutCopyFlag is set, it also shows a
 * toast.
 */
package com.s9.launcher.theme.activity;

import android.widget.Toast;

class RecycleBinRefreshTask implements Runnable {
    final FileMoveTask task;
    RecycleBinRefreshTask(FileMoveTask t){
        task = t;
    }

    @Override
    public void run() {
        if (task.callback.browser.isAdded()) {
            ((MainActivity) task.callback.browser.getActivity()).changeRecycleBinIcon();
            if(!task.callback.browser.cutCopyFlag)
                Toast.makeText(task.callback.browser.mcontext, "File(s) moved to Recycle Bin", Toast.LENGTH_SHORT).show();

        }
    }
}
