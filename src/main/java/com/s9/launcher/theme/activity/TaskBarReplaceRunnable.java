/*
 * Calls MainActivity.replaceTaskBarApp when run, printing and swallowing any exception so it does
 * not escape the runnable.
 */
package com.s9.launcher.theme.activity;

class TaskBarReplaceRunnable implements Runnable {
    final MainActivity mainActivity;

    TaskBarReplaceRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        try {
            mainActivity.replaceTaskBarApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
