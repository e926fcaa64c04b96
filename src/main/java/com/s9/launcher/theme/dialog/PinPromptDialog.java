/*
 * Shows a non-cancelable pin prompt with a message supplied by the caller. showDialog uses only
 * context and msg itself. It wires OK to PinCheckListener, Cancel to PinCancelListener and
 * dismissal to PinDismissListener, giving each this instance so they can reach the preferences,
 * the ToggleButton and the two flags stored here.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;

public class PinPromptDialog {
    Activity context;
    SharedPreferences sharedPreferences;
    ToggleButton checkBox;
    boolean isChecked;
    private String msg;
    boolean isHideApps;

    /**
     * isHideApps, isChecked, checkBox and sharedPreferences are only stored here, for the handlers
     * that receive this instance.
     */
    public PinPromptDialog(Activity context, SharedPreferences sharedPreferences, ToggleButton checkBox,
                           boolean isHideApps, String msg, boolean isChecked) {

        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.checkBox = checkBox;
        this.isHideApps = isHideApps;
        this.isChecked = isChecked;
        this.msg = msg;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialog.setTitle("Enter Pin");
        alertDialog.setMessage(msg);
        alertDialog.setIcon(R.drawable.privacy);

        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_alert_dialog_layout, null);

        final EditText et_userName = (EditText) dialogLayout.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");
        // Number keypad with masked input, the same setup as FileManagerPinDialog.
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input is limited to four characters.
        et_userName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)
        });

        alertDialog.setView(dialogLayout);
        // With the dialog not cancelable, only OK or Cancel can close it.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new PinCheckListener(this, et_userName));
        alertDialog.setNegativeButton("Cancel", new PinCancelListener(this));
        AlertDialog pinDialog = alertDialog.create();
        pinDialog.show();
        // Attached after show(), so PinDismissListener runs on every close.
        pinDialog.setOnDismissListener(new PinDismissListener(this));
    }
}
