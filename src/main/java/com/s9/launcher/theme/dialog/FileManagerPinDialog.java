/*
 * Asks for a numeric pin of at most four digits before the file manager opens. showDialog builds a
 * non-cancelable dialog around a masked EditText. Done passes that field to
 * FileManagerPinCheckListener, which checks the pin and navigates; Cancel goes to
 * CancelPinListener. Any close then calls MainActivity.setFlags through PinDialogDismissListener.
 * The listeners read context, attributes and sharedPreferences directly from this instance.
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

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.model.LauncherItem;

public class FileManagerPinDialog {
    Activity context;
    SharedPreferences sharedPreferences;
    /**
     * The item to open after a correct pin; when it is null, the Home fragment opens instead.
     */
    LauncherItem attributes;

    public FileManagerPinDialog(Activity context, LauncherItem attributes, SharedPreferences sharedPreferences) {

        this.context = context;
        this.attributes = attributes;
        this.sharedPreferences = sharedPreferences;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(context, R.style.AlertDialogCustom));
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_alert_dialog_layout, null);

        final EditText et_userName = (EditText) dialogLayout.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");
        // Uses the number keypad and masks the digits as typed.
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at four characters, but shorter entries still reach the pin
        // check.
        et_userName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)
        });

        alertDialog.setTitle("Enter Security Pin");
        alertDialog.setIcon(R.drawable.privacy);
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogLayout);

        alertDialog.setMessage("Please enter security pin to open file manager").setCancelable(false).setPositiveButton("Done", new FileManagerPinCheckListener(this, et_userName)).setNegativeButton("Cancel", new CancelPinListener(this));
        AlertDialog pinDialog = alertDialog.create();
        pinDialog.show();
        // Attached after show(), so it runs on every close, whether the pin was correct or not.
        pinDialog.setOnDismissListener(new PinDialogDismissListener(this));
    }
}
