/*
 * Closes the HideAppSetPin screen on a tap; overridePendingTransition follows finish so the
 * left-in/left-out animation applies to this exit.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

import com.s9.launcher.theme.R;

class HideAppSetPinCloseListener implements View.OnClickListener {
    private final HideAppSetPin pin;

    HideAppSetPinCloseListener(HideAppSetPin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        pin.finish();
        pin.overridePendingTransition(R.anim.anim_left_in,
                R.anim.anim_left_out);
    }
}
