/*
 * Runs 300 ms after a folder-create attempt: invalidates MainActivity's desktopView so it redraws,
 * then hides the keyboard from the folder-name field.
 */
package com.s9.launcher.theme.dialog;

import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

class RefreshRunnable implements Runnable {

final CreateFolderListener createFolderListener;

RefreshRunnable(CreateFolderListener createFolderListener) {
    this.createFolderListener = createFolderListener;
}

@Override
public void run() {
    ((MainActivity)createFolderListener.folderDialog.context).desktopView.invalidate();
    FileUtils.hideSoftKeyboard(createFolderListener.folderDialog.context, createFolderListener.etFolderName);
}
}
