/*
 * Shows a non-cancelable rating dialog with a RatingBar. The builder's positive handler,
 * RatePositiveListener, does nothing. After show, the Rate button gets RateClickListener, which
 * decides from the rating whether to close. Cancel closes the dialog, and dismissal calls
 * MainActivity.setFlags.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RatingBar;

import com.s9.launcher.theme.R;

public class RateAppDialog {
    Activity context;

    public RateAppDialog(Activity activity) {
        this.context = activity;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        View dialogLayout = this.context.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        RatingBar ratingBar = (RatingBar) dialogLayout.findViewById(R.id.dialog_rating_rating_bar);
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        builder.setPositiveButton("Rate", new RatePositiveListener(this));
        builder.setNegativeButton("Cancel", new RateCancelListener(this));
        AlertDialog dialog = builder.create();
        // getButton returns the button only once the dialog is shown, so the override has to
        // follow this call.
        dialog.show();
        // Replaces the default positive handler so the dialog stays open until a rating is chosen
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RateClickListener(this, ratingBar, dialog));
        dialog.setOnDismissListener(new RateDismissListener(this));
    }


}
