/*
 * When confirmed, writes the browser's current directory as an absolute path into both the path
 * field and the title bar, then hides the soft keyboard.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.callback.OkCallback;

class FolderPathOkListener implements OkCallback {
  final FileBrowserActivity fragment;

  FolderPathOkListener(FileBrowserActivity explorerFragment) {
    this.fragment = explorerFragment;
  }

  @Override
  public void onOk() {
    this.fragment.folderpath.setText(this.fragment.currentDir.getAbsolutePath());
    this.fragment.TitleBarName.setText(this.fragment.currentDir.getAbsolutePath());
    this.fragment.hideSoftKeyboard();
  }
}
