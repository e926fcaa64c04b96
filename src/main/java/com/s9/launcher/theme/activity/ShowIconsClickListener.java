/*
 * Reveals the ll_iv_icons container inside the popup view when clicked; it only sets that view
 * visible and does not use MainActivity.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

import com.s9.launcher.theme.R;

class ShowIconsClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final View popUpView;

    ShowIconsClickListener(MainActivity mainActivity, View popUpView) {
        this.mainActivity = mainActivity;
        this.popUpView = popUpView;
    }

    @Override
    public void onClick(View view) {
        this.popUpView.findViewById(R.id.ll_iv_icons).setVisibility(View.VISIBLE);
    }
}
