/*
 * Screen that sets a hide-app PIN or, when started with isSetPin false, changes an existing one
 * and also shows the old PIN field. The done and back views get listeners built on this activity.
 * setOrUpdatePin writes the PIN to default shared preferences under "hideAppPin" and closes the
 * screen. checkPinValidation flags empty fields and shows mismatch messages.
 */
package com.s9.launcher.theme.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.s9.launcher.theme.R;

public class HideAppSetPin extends AppCompatActivity {

    EditText et_enter_pin, et_confirm_pin, et_enter_old_pin;
    boolean isSetPin;
    SharedPreferences sharedPreferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after the default back handling finishes the activity, so it
        // replaces the default exit transition.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_app_set_pin_layout);

        // A missing extra defaults to true, so a plain launch is treated as first-time setup.
        isSetPin = getIntent().getBooleanExtra("isSetPin", true);

        et_enter_pin = findViewById(R.id.et_enter_pin);
        et_confirm_pin = findViewById(R.id.et_confirm_pin);
        et_enter_old_pin = findViewById(R.id.et_enter_old_pin);
        // The old PIN field is made visible only when changing a PIN; otherwise the layout decides
        // its visibility.
        if (!isSetPin)
            et_enter_old_pin.setVisibility(View.VISIBLE);

        // The application context's default preferences, which are the same store that
        // setOrUpdatePin writes and the old-PIN check reads.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        findViewById(R.id.tv_done).setOnClickListener(new HideAppSetPinSubmitListener(this));

        findViewById(R.id.iv_back).setOnClickListener(new HideAppSetPinCloseListener(this));

    }

    final void setOrUpdatePin() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saves the new PIN as typed. apply writes in the background, so finish can follow at
        // once.
        editor.putString("hideAppPin", et_enter_pin.getText().toString());
        editor.apply();
        if (isSetPin)
            Toast.makeText(this, "Hide app pin setup successful", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, "Hide app pin updated successfully", Toast.LENGTH_SHORT).show();
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }


    /**
     * Fields are checked in order old (only when changing a pin), new and confirm. Each check stops at the first empty one
     * and clears the errors of those already passed.
     */
    final void checkPinValidation() {
        if (!isSetPin && et_enter_old_pin.getText().toString().isEmpty()) {
            TextInputLayout inputLayout = (TextInputLayout) findViewById(R.id.input_layout_old_pin);
            inputLayout.setError("Empty");
            return;
        }
        ((TextInputLayout) findViewById(R.id.input_layout_old_pin)).setErrorEnabled(false);


        if (et_enter_pin.getText().toString().isEmpty()) {
            TextInputLayout inputLayout = (TextInputLayout) findViewById(R.id.input_layout_pin);
            inputLayout.setError("Empty");
            return;
        }
        ((TextInputLayout) findViewById(R.id.input_layout_pin)).setErrorEnabled(false);

        if (et_confirm_pin.getText().toString().isEmpty()) {
            TextInputLayout inputLayout = (TextInputLayout) findViewById(R.id.input_layout_confirm_pin);
            inputLayout.setError("Empty");
            return;
        }
        ((TextInputLayout) findViewById(R.id.input_layout_confirm_pin)).setErrorEnabled(false);

        // In change mode, the old PIN is compared with the value stored under "hideAppPin" before
        // the mismatch message is chosen.
        if (isSetPin)
            Toast.makeText(this, "Pin doesn't match", Toast.LENGTH_SHORT).show();
        else if (!et_enter_old_pin.getText().toString().equals(sharedPreferences.getString("hideAppPin", ""))) {
            Toast.makeText(this, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, "New Pin doesn't match", Toast.LENGTH_SHORT).show();


    }

}
