/*
 * Handles Rate-button clicks in place of the default, so the dialog closes only once a rating is
 * set. Five stars first opens this app's store page through a market: URI, with an http fallback.
 */
package com.s9.launcher.theme.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {

    final RateAppDialog rateAppDialog;

    final RatingBar ratingBar;

    final AlertDialog alertDialog;

    RateClickListener(RateAppDialog rateAppDialog, RatingBar ratingBar, AlertDialog alertDialog) {
        this.rateAppDialog = rateAppDialog;
        this.ratingBar = ratingBar;
        this.alertDialog = alertDialog;
    }

    public void onClick(View view) {
        // An exact float comparison with 5.0, so only a full five-star rating opens the store.
        if (this.ratingBar.getRating() == 5.0f) {
            try {
                this.rateAppDialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.rateAppDialog.context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                this.rateAppDialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.rateAppDialog.context.getPackageName())));
            }
        }
        // Any nonzero rating, 5 included, closes the dialog with a thank-you toast. For example, 3
        // stars closes it without opening the store, while 0 leaves it open and asks for five
        // stars.
        if (this.ratingBar.getRating() > 0.0f) {
            this.alertDialog.dismiss();
            Toast.makeText(this.rateAppDialog.context, "Thank you for feedback.!", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.rateAppDialog.context, "Please rate 5 star.!", Toast.LENGTH_LONG).show();
    }
}
