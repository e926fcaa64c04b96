package com.s9.launcher.theme.activity;

class FetchNewAppsTask implements Runnable {
    final FileBrowserActivity browser;
    FetchNewAppsTask(FileBrowserActivity t){
        browser = t;
    }

    /**
     * The tag must match one handled in NewAppsConfigCompleteListener, or the result is ignored.
     */
    @Override
    public void run() {
        browser.fetchResponse("AppNewApps");
    }
}
