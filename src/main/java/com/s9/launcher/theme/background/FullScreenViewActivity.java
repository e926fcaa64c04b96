/*
 * Activity that shows one wallpaper at full resolution and offers set, share, download and back
 * actions. onCreate reads the image URL from the selectedImage extra and starts a Picasso load
 * into FullResolutionTarget, which fills bitmap and reveals the action buttons. Share and download
 * each run on a new thread through PrepareShareRunnable or SaveWallpaperRunnable. Each gets a
 * non-cancelable progress dialog, which their UI-thread follow-ups dismiss. Setting the wallpaper
 * returns RESULT_OK, and BackgroundSelection uses that result to close as well.
 */
package com.s9.launcher.theme.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import android.support.v7.view.ContextThemeWrapper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

public class FullScreenViewActivity extends Activity implements View.OnClickListener {

    private static final String TAG_ENTRY = "entry";
    private static final String TAG_IMG_URL = "url";
    private static final String TAG_IMG_WIDTH = "width";
    private static final String TAG_IMG_HEIGHT = "height";
    private static final String TAG_MEDIA_GROUP = "media$group";
    private static final String TAG_MEDIA_CONTENT = "media$content";
    private static final String TAG = FullScreenViewActivity.class
            .getSimpleName();
    public static final String TAG_SEL_IMAGE = "selectedImage";
    /**
     * Package-visible so that FullResolutionTarget can show them once the image arrives.
     */
    LinearLayout llSetWallpaper, llShare,llDownloadWallpaper;
    SubsamplingScaleImageView imageViewTouch;
    private String selectedImageUrl;
    /**
     * Stays null until FullResolutionTarget delivers the image; the buttons that pass it on stay
     * hidden until then.
     */
    Bitmap bitmap = null;
    private ImageView backButton;
    WallpaperUtils utils;
    /**
     * Kept in a field because Picasso holds a Target only weakly; a local target could be
     * collected before the load finishes.
     */
    private Target target;

    // progress bar to show loading wallpaper
    ProgressBar pbLoader;
    private SharedPreferences.Editor editor;


    private void fetchFullResolutionImage() {

        // Every action reads bitmap, so all of them are hidden until a bitmap exists.
        pbLoader.setVisibility(View.VISIBLE);
        llSetWallpaper.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);
        llDownloadWallpaper.setVisibility(View.GONE);

        target = new FullResolutionTarget(this);

        Picasso.with(this).load(selectedImageUrl).into(target);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSetWallpaper:
                // The RESULT_OK reaches BackgroundSelection.onActivityResult under request code
                // 10, which finishes that screen too.
                FileUtils.setMobWallpaper(FullScreenViewActivity.this, bitmap);
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.llShare:
                // The themed wrapper styles the dialog. It is not cancelable, so it stays until
                // ShareWallpaperRunnable dismisses it on the UI thread.
                final ProgressDialog progress = new ProgressDialog(new ContextThemeWrapper(FullScreenViewActivity.this, R.style.AlertDialogCustom));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setTitle("Sharing Wallpaper");
                progress.setMessage("Please Wait...");
                progress.setCancelable(false);
                progress.show();
                // Writing the file runs off the UI thread; the thread then posts the share step
                // back to the UI thread.
                new Thread(new PrepareShareRunnable(this,bitmap,progress)).start();

                break;

            case R.id.llDownloadWallpaper:
                final ProgressDialog progressDialog = new ProgressDialog(new ContextThemeWrapper(FullScreenViewActivity.this,R.style.AlertDialogCustom));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle("Downloading Wallpaper");
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Saving to the gallery runs off the UI thread; SaveWallpaperRunnable dismisses
                // this dialog through a UI-thread step on both success and failure.
                new Thread(new SaveWallpaperRunnable(this,bitmap,progressDialog)).start();
                break;

            case R.id.back_button:
                // Calling finish here skips the reverse transition that onBackPressed plays.
                finish();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);

        imageViewTouch = (SubsamplingScaleImageView) findViewById(R.id.image_view);
        llSetWallpaper = (LinearLayout) findViewById(R.id.llSetWallpaper);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llDownloadWallpaper = (LinearLayout) findViewById(R.id.llDownloadWallpaper);
        backButton = (ImageView) findViewById(R.id.back_button);
        pbLoader = (ProgressBar) findViewById(R.id.pbLoader);
        utils = new WallpaperUtils(this);

        llSetWallpaper.setOnClickListener(FullScreenViewActivity.this);
        llShare.setOnClickListener(FullScreenViewActivity.this);
        llDownloadWallpaper.setOnClickListener(FullScreenViewActivity.this);

        // An alpha of 70 out of 255 makes the button backgrounds mostly see-through over the
        // image.
        llSetWallpaper.getBackground().setAlpha(70);
        llShare.getBackground().setAlpha(70);
        llDownloadWallpaper.getBackground().setAlpha(70);

        backButton.setOnClickListener(this);

        Intent i = getIntent();
        selectedImageUrl = i.getStringExtra(TAG_SEL_IMAGE);
        editor = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext()).edit();
        // show full resolution image from server
        if (selectedImageUrl != null) {
            fetchFullResolutionImage();
        } else {
            // Without a URL no load starts; only an error toast is shown.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
        }
    }


}
