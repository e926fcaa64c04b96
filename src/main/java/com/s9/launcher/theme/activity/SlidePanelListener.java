package com.s9.launcher.theme.activity;

import android.graphics.Color;
import android.view.View;

import com.s9.launcher.theme.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SlidePanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final MainActivity activity;

    SlidePanelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {
        // slideOffset runs from 0 to 1. Above 0.1, the bottom layer fades out as search fades
        // in; at 0.5 both alphas are 0.5.
        if (slideOffset > 0.1d) {
            this.activity.bottom_layer.setVisibility(View.VISIBLE);
            this.activity.bottom_layer.setAlpha(1.0f - slideOffset);
            this.activity.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.ll_search).setAlpha(slideOffset);
        }
        // Below 0.1 the bottom layer is fully shown and search is hidden.
        if (slideOffset < 0.1d) {
            this.activity.bottom_layer.setVisibility(View.VISIBLE);
            this.activity.bottom_layer.setAlpha(1.0f);
            this.activity.findViewById(R.id.ll_search).setVisibility(View.GONE);
        }
        // Above 0.9 the bottom layer is hidden and the app list darkens with alpha slideOffset * 128,
        // 128 at 1.
        if (slideOffset > 0.9d) {
            this.activity.bottom_layer.setVisibility(View.GONE);
            this.activity.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
            this.activity.recyclerView_apps.setBackgroundColor(Color.argb((int) (slideOffset * 128.0f), 0, 0, 0));
        }
        this.activity.refreshWeather(false);
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // The first state is the one being left, so the search text is cleared when the panel
        // leaves EXPANDED.
        if (previousState.equals(SlidingUpPanelLayout.PanelState.EXPANDED) && this.activity.searchBar != null) {
            this.activity.searchBar.setText("");
        }
    }
}
