package com.s9.launcher.theme.activity;

class RecycleBinRefreshTask2 implements Runnable {
    private final CreateFolderOnClickListener listener;

    RecycleBinRefreshTask2(CreateFolderOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Assumes the fragment is attached to a MainActivity. Otherwise the cast or the call throws.
     */
    @Override
    public void run() {
        ((MainActivity) listener.fragment.getActivity()).changeRecycleBinIcon();
        listener.fragment.hideSoftKeyboard();
    }
}
