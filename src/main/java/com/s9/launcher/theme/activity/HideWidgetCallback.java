/*
 * Registered on the confirm dialog by HideWidgetClickListener; OnHideWidget posts
 * HideWidgetRunnable on the settings menu view with a 600 ms delay.
 */
package com.s9.launcher.theme.activity;

import com.s9.launcher.theme.callbacks.HideWidgetListener;

class HideWidgetCallback implements HideWidgetListener {
    final HideWidgetClickListener clickListener;

    HideWidgetCallback(HideWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void OnHideWidget() {
        this.clickListener.activity.ll_launcher_settings.postDelayed(new HideWidgetRunnable(this), 600L);
    }
}
