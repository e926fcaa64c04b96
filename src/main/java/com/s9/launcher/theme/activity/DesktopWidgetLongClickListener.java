package com.s9.launcher.theme.activity;

import android.view.View;

/**
 * Long-press on rl_desktop_widgets: opens the hide-widget popup at the view.
 */
class DesktopWidgetLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable owner;

    DesktopWidgetLongClickListener(MainSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.mainActivity.showHideWidgetPopup(view);
        return true;
    }
}
