/*
 * Swaps MainActivity's bottom layer for the search row once the sliding panel is open, and empties
 * the search bar.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

import com.s9.launcher.theme.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class BottomLayerHideTask implements Runnable {
    private final MainActivity mainActivity;

    BottomLayerHideTask(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        // Acts only while the bottom layer still shows and the panel is expanded or anchored;
        // otherwise it does nothing, so running it twice is harmless.
        if (mainActivity.bottom_layer.getVisibility() == View.VISIBLE
                && (mainActivity.sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mainActivity.sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mainActivity.bottom_layer.setVisibility(View.GONE);
            mainActivity.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
            // searchBar may not exist yet, hence the null check.
            if (mainActivity.searchBar != null) {
                mainActivity.searchBar.setText("");
            }
        }
    }
}
