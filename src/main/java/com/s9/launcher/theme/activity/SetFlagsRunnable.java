/*
 * Delayed step posted by GridDismissListener; it calls setFlags on the main activity through that
 * listener's reference.
 */
package com.s9.launcher.theme.activity;

class SetFlagsRunnable implements Runnable {
    final GridDismissListener owner;

    SetFlagsRunnable(GridDismissListener gridDismissListener) {
        this.owner = gridDismissListener;
    }

    @Override
    public void run() {
        this.owner.activity.setFlags();
    }
}
