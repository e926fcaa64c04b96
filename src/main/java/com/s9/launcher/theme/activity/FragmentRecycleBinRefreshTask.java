/*
 * Refreshes MainActivity's recycle bin icon and hides the soft keyboard; the host of
 * listener.activity must be a MainActivity or the cast throws.
 */
package com.s9.launcher.theme.activity;

class FragmentRecycleBinRefreshTask implements Runnable {
    private final CreateFolderOnClickListener listener;

    FragmentRecycleBinRefreshTask(CreateFolderOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((MainActivity) listener.activity.getActivity()).changeRecycleBinIcon();
        listener.activity.hideSoftKeyboard();
    }
}
