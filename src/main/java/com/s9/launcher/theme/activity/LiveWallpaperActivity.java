/*
 * Shows a two-column grid of items fetched from Firebase Remote Config. onCreate reads the
 * fetchString extra, may add a banner ad, builds the adapter over the liveWallpapers list and,
 * when online, starts a fetch whose completion goes to RemoteConfigFetchListener.
 * parseAppThemesResponse turns a JSON response into one of two group types and appends its items
 * to that same list before refreshing the adapter.
 */
package com.s9.launcher.theme.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.adapter.ThemeRecyclerAdapter;
import com.s9.launcher.theme.model.AppLockGroup;
import com.s9.launcher.theme.model.LiveWallpaperGroup;
import com.s9.launcher.theme.model.ThemeApp;
import com.s9.launcher.theme.util.FileUtils;

import java.util.ArrayList;

public class LiveWallpaperActivity extends Activity {

    /**
     * Shared with the adapter: parsing appends to it in place, so new items appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ThemeApp> liveWallpapers = new ArrayList<>();
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    RecyclerView recyclerView;
    private ThemeRecyclerAdapter adapter;
    private AdView mAdView;
    private ProgressDialog pd_progressDialog;

    private void fetchResponse(final String fetchString) {
        // Cache lifetime in seconds, one hour; developer mode lowers it to 0 so each fetch goes to
        // the server.
        long cacheExpiration = 3600;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // The activity-scoped overload removes the listener when this activity stops.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new RemoteConfigFetchListener(this, fetchString));
    }

    /**
     * Only LiveWallpaper and AppLockScreen are parsed; any other fetchString adds nothing but
     * still refreshes the adapter.
     */
    final void parseAppThemesResponse(String response, String fetchString) {
        Gson gson = new Gson();

        // A failure, such as a null group from an empty response or a null item list, is printed
        // and swallowed before any item is added.
        try {
            if (fetchString.equals("LiveWallpaper")) {

                LiveWallpaperGroup wallpaperGroup = gson.fromJson(response, LiveWallpaperGroup.class);

                liveWallpapers.addAll(wallpaperGroup.LiveWallpaper);

            } else if (fetchString.equals("AppLockScreen")) {

                AppLockGroup appLockGroup = gson.fromJson(response, AppLockGroup.class);

                liveWallpapers.addAll(appLockGroup.AppLock);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success or failure, so the grid redraws either way.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the back animation once the default handling has finished the activity.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_activity);

        // The dialog is styled through the AlertDialogCustom theme and cannot be cancelled by the
        // user.
        ContextThemeWrapper builder = new ContextThemeWrapper(this, R.style.AlertDialogCustom);
        pd_progressDialog = new ProgressDialog(builder);
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading");

        // Callers must supply this extra; the equals calls below dereference it.
        String fetchString = getIntent().getStringExtra("fetchString");
        // get the preference manager
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adContainer);

        // The banner appears only while no purchase removed ads and the isAdEnabled preference,
        // true by default, is on.
        if (!MainActivity.isAdRemoved && sp.getBoolean("isAdEnabled", true)) {

            adLayout.setVisibility(View.VISIBLE);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));

            adLayout.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
            // The container is passed along so the listener can act on it if the load fails.
            mAdView.setAdListener(new LiveWallpaperAdFailureListener(this, adLayout));
        } else {
            adLayout.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        recyclerView.setHasFixedSize(true);
        // Gaps between cells come from the large_margin dimension resource.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this, R.dimen.large_margin);
        recyclerView.addItemDecoration(itemDecoration);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // The third adapter argument is 25 for LiveWallpaper and 26 for any other fetchString.
        if (fetchString.equals("LiveWallpaper"))
            adapter = new ThemeRecyclerAdapter(this, liveWallpapers, 25);
        else
            adapter = new ThemeRecyclerAdapter(this, liveWallpapers, 26);

        recyclerView.setAdapter(adapter);
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Defaults are set before fetching, so values exist before the first fetch completes.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // When offline, nothing is fetched and the grid stays empty apart from the toast.
        if (FileUtils.isOnline(this, false))
            fetchResponse(fetchString);
        else
            Toast.makeText(this, "Internet is unavailable", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdView exists only when the banner was created, so it may be null here.
        if (mAdView != null) {
            mAdView.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing on pause keeps a showing dialog from outliving the activity's window.
        if (pd_progressDialog != null && pd_progressDialog.isShowing()) {
            pd_progressDialog.dismiss();
        }
    }
}
