package com.s9.launcher.theme.activity;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Task bar "Apps" button: opens the start menu panel, then makes sure the search row replaces the
 * task bar.
 */
class AppsButtonClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    AppsButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        mainActivity.grid_layout.postDelayed(new BottomLayerHideTask(mainActivity), 500L);
    }
}
