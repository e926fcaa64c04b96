/*
 * Hosts three tabs, New, Popular and All, over a ViewPager backed by ThemeTabsAdapter, with an
 * optional banner ad. onCreate passes the isThemeActivity extra, true when absent, and the tab
 * count into the adapter. It then links pager and tabs both ways, so swiping selects a tab and
 * tapping a tab moves the page. The banner is destroyed along with the activity.
 */
package com.s9.launcher.theme.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.adapter.ThemeTabsAdapter;

//Activity Of Tab layout
public class ThemesActivity extends AppCompatActivity {

    private AdView mAdView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the left-slide animation as the activity closes on back.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_activity);

        // get the preference manager
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isThemeActivity = getIntent().getBooleanExtra("isThemeActivity", true);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);

        // isAdRemoved is static on MainActivity, so a purchase recorded there also hides the
        // banner here.
        if (!MainActivity.isAdRemoved && sp.getBoolean("isAdEnabled", true)) {

            adContainer.setVisibility(View.VISIBLE);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));

            adContainer.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            // On a failed load the container is emptied but stays visible.
            mAdView.setAdListener(new ThemesAdListener(this, adContainer));
        } else {
            adContainer.setVisibility(View.GONE);
        }
        tabLayout.addTab(tabLayout.newTab().setText("New"));
        tabLayout.addTab(tabLayout.newTab().setText("Popular"));
        tabLayout.addTab(tabLayout.newTab().setText("All"));


        // Tabs are added first, so the adapter receives a count of 3.
        PagerAdapter adapter = new ThemeTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), isThemeActivity);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new ThemeTabSelectListener(this, viewPager));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdView is set only when the banner was created.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
