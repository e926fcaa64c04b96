package com.s9.launcher.theme.activity;

import android.view.View;

/**
 * Long-press on ll_weather: opens the hide-widget popup at the view.
 */
class DesktopWidgetHoldListener implements View.OnLongClickListener {
    final MainSetupRunnable owner;

    DesktopWidgetHoldListener(MainSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.mainActivity.showHideWidgetPopup(view);
        return true;
    }
}
