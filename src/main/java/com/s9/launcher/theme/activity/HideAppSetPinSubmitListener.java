/*
 * Checks the PIN form of HideAppSetPin on submit, then either saves through setOrUpdatePin or
 * passes control to checkPinValidation to report what is wrong.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

class HideAppSetPinSubmitListener implements View.OnClickListener {
    private final HideAppSetPin pin;

    HideAppSetPinSubmitListener(HideAppSetPin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        // Setting a first PIN needs both fields to be non-empty and equal.
        if (pin.isSetPin) {
            if (pin.et_enter_pin.getText().toString().isEmpty() || pin.et_confirm_pin.getText().toString().isEmpty() || !pin.et_enter_pin.getText().toString().equals(pin.et_confirm_pin.getText().toString())) {
                pin.checkPinValidation();
            } else {
                pin.setOrUpdatePin();
            }
        } else {
            // Changing a PIN also needs the old PIN to be filled in and to equal the value stored
            // under hideAppPin; any failed check sends the form to checkPinValidation.
            if (pin.et_enter_old_pin.getText().toString().isEmpty() || pin.et_enter_pin.getText().toString().isEmpty() || pin.et_confirm_pin.getText().toString().isEmpty() || !pin.et_enter_old_pin.getText().toString().equals(pin.sharedPreferences.getString("hideAppPin", "")) || !pin.et_enter_pin.getText().toString().equals(pin.et_confirm_pin.getText().toString())) {
                pin.checkPinValidation();
            } else {
                pin.setOrUpdatePin();
            }
        }
    }
}
