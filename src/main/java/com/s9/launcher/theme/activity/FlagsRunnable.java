/*
 * When run, calls MainActivity.setFlags by casting the dismiss listener's fragment context, which
 * must therefore be a MainActivity.
 */
package com.s9.launcher.theme.activity;

class FlagsRunnable implements Runnable {
    final ListDismissListener dismissListener;

    FlagsRunnable(ListDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        ((MainActivity) dismissListener.fragment.mcontext).setFlags();
    }
}
