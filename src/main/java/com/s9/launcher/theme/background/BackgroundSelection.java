/*
 * Activity that lists wallpaper thumbnails fetched from a server in a grid, with an optional
 * banner ad. onCreate builds the request URL from the stored host and the app package, then queues
 * an uncached Volley request. Its listeners, PhotosResponseListener and PhotosErrorListener, fill
 * photosList and swap the loader for the grid. onCreate also sizes the grid columns and routes
 * item clicks to PhotoItemClickListener. photosList, gridView, pbLoader, adapter and columnWidth
 * are package-visible because those listener classes read and write them. A RESULT_OK from the
 * full-screen viewer closes this screen as well.
 */
package com.s9.launcher.theme.background;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.s9.launcher.theme.FileExplorerApp;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BackgroundSelection extends Activity {


    private static final String TAG_FEED = "feed";
    private static final String TAG_ENTRY = "album_images";
    private static final String TAG_IMG_URL = "url";
    private static final String TAG_IMG_WIDTH = "width";
    private static final String TAG_IMG_HEIGHT = "height";
    private static final String TAG_ID = "id";
    private static final String TAG_MEDIA_GROUP = "media$group";
    private static final String TAG_MEDIA_CONTENT = "media$content";
    private static final String TAG_T = "$t";
    static final String TAG = BackgroundSelection.class.getSimpleName();
    PhotosAdapter adapter;
    ProgressBar pbLoader;
    int columnWidth;
    GridView gridView;
    private GridPreferences pref;
    List<Photo> photosList;
    private AdView mAdView;

    private WallpaperUtils utils;


    /**
     * Splits the screen width into equal columns with a 4dp gap before, between and after them.
     * For example, a 1080px width with 3 columns and 12px padding (4dp at density 3) gives (1080 -
     * 4*12) / 3 = 344px per column. utils and pref must be set before this runs.
     */
    private void InitilizeGridLayout() {
        Resources r = getResources();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F,
                r.getDisplayMetrics());

        // n columns have n + 1 gaps, which is why the padding is multiplied by columns plus one.
        columnWidth = (int) ((utils.getScreenWidth() - ((pref.getNoOfGridColumns() + 1) * padding)) / pref.getNoOfGridColumns());


        gridView.setNumColumns(pref.getNoOfGridColumns());
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code PhotoItemClickListener uses to open FullScreenViewActivity. That
        // activity returns RESULT_OK after setting a wallpaper, and this screen then closes with
        // the same result.
        if (resultCode == RESULT_OK && requestCode == 10) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse transition as the back press finishes the activity.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_selection);

        photosList = new ArrayList<>();
        pref = new GridPreferences(this);
        SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(this);


// declare LinearLayout

        LinearLayout layout = (LinearLayout)findViewById(R.id.adContainer);

        // check for ad removal flag and Ad enable value in shared preferences
        // if set show banner ad and load otherwise hide the ad layout container
        if (!MainActivity.isAdRemoved) {
            // A missing preference defaults to true, so the banner shows unless it has been turned
            // off.
            if (prefManager.getBoolean("isAdEnabled", true)) {
                layout.setVisibility(LinearLayout.VISIBLE);
                mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                layout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                // If the load fails, AdLoadListener empties this container.
                mAdView.setAdListener(new AdLoadListener(this,layout));
            } else
                layout.setVisibility(LinearLayout.GONE);
        } else
            layout.setVisibility(LinearLayout.GONE);
        // The host comes from preferences, with a built-in default; the query names this app's
        // package and a fixed album id.
        String JSON_URL = prefManager.getString("wallpaperHost", "http://203.0.113.10") + "/wallpaper_app/api/albumimageurl.php?package_name=" + getApplicationContext().getPackageName() + "&album_id=31";
        gridView = (GridView) findViewById(R.id.grid_view);
        // The grid stays hidden behind the loader until one of the response paths in
        // PhotosResponseListener shows it.
        gridView.setVisibility(View.GONE);
        pbLoader = (ProgressBar) findViewById(R.id.pbLoader);
        pbLoader.setVisibility(View.VISIBLE);


        // utils must exist before InitilizeGridLayout, which reads the screen width from it.
        utils = new WallpaperUtils(this);

        JsonObjectRequest movieReq = new JsonObjectRequest(Request.Method.GET, JSON_URL, null, new PhotosResponseListener(this), new PhotosErrorListener(this));

        // Evicting any cached entry and turning caching off forces a fresh fetch each time the
        // screen is created.
        FileExplorerApp.getInstance().getRequestQueue().getCache().remove(JSON_URL);
        movieReq.setShouldCache(false);

        //Adding the string request to the queue
        FileExplorerApp.getInstance().addToRequestQueue(movieReq);

        // This runs after the request is queued, but Volley delivers responses on the main thread.
        // The response listener therefore cannot read columnWidth before onCreate returns.
        InitilizeGridLayout();

        // The first adapter starts on the empty list; a successful response replaces it with an
        // adapter over the filled list.
        adapter = new PhotosAdapter(BackgroundSelection.this, photosList, columnWidth);
        gridView.setAdapter(adapter);


        gridView.setOnItemClickListener(new PhotoItemClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdView stays null when ads are removed or disabled, because then no banner is created.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
