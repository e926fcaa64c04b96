/*
 * Robolectric tests that open the theme store, apps store, live wallpapers and app-lock screens
 * from home-screen menu items, then read the names shown in each RecyclerView and click rows to
 * see which activity or dialog follows. ThemesActivity pages are fragments whose "url" argument
 * names the feed they load; recyclerOf finds a page by that argument, and addList adds a
 * ThemeListFragment with a chosen feed and flag. names lays a list out at a fixed size first so
 * every row has a view holder to read, and row then reaches a row's clickable view.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.fragment.ThemeListFragment;
import com.s9.launcher.theme.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static com.s9.launcher.theme.activity.HomeTestKit.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The themes and apps store and the live wallpapers / app-lock screens, each started from
 * the home screen's menu, the way a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesStoreTest {

    /**
     * Application context shared by the tests for FileUtils, preferences and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void themesAndAppsStoreListOpenInstallAndApplyDefault() {
        install("com.example.theme.forestgreen", "Forest Green");
        // Marks a theme package as the applied one, so choosing Default later can be seen clearing
        // it.
        FileUtils.setPkgName(app, "com.example.theme.sunsetred");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.tv_menu_themes).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ThemesActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Clears the themes start from the home shadow so the apps-store start read later is the
        // next one.
        shadowOf(home).clearNextStartedActivities();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, opened.intent).setup().visible().get();
        idle(0);
        RecyclerView list = recyclerOf(themes, "ThemeNewLite");
        // Default comes first, followed by the feed's themes in order.
        assertEquals(Arrays.asList("Default", "Ocean Blue", "Forest Green", "Sunset Red"), names(list));

        // Forest Green is installed, so its row launches that package.
        row(list, 2).performClick();
        assertEquals("com.example.theme.forestgreen", shadowOf(themes).getNextStartedActivity().getComponent().getPackageName());
        // Ocean Blue is not installed: its row shows a dialog whose OK opens the market page for
        // its package.
        row(list, 1).performClick();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(install.isShowing());
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=com.example.theme.oceanblue", shadowOf(themes).getNextStartedActivity().getDataString());

        ((TabLayout) themes.findViewById(R.id.tabs)).getTabAt(2).select();
        idle(0);
        assertEquals(5, names(recyclerOf(themes, "AppThemesLite")).size());

        // Row 0 is Default: it finishes the store with RESULT_OK and stores color_pos as -1;
        // handing that result back to home clears the saved package name.
        row(list, 0).performClick();
        assertTrue(themes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getInt("color_pos", 0));
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(themes).getResultIntent());
        assertNull(FileUtils.getPkgName(home));

        // The apps store reuses ThemesActivity with the AppsNew feed, which lists no Default
        // entry.
        home.findViewById(R.id.tv_menu_apps_store).performClick();
        ThemesActivity store = Robolectric.buildActivity(ThemesActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idle(0);
        assertEquals(Arrays.asList("Notes", "Calculator", "Flashlight"), names(recyclerOf(store, "AppsNew")));
    }

    @Test
    public void liveWallpapersAndAppLockScreensListAndOpen() {
        install("com.example.livewallpaper.raindrops", "Rain Drops");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.tv_menu_live_wallpapers).performClick();
        LiveWallpaperActivity live = Robolectric.buildActivity(LiveWallpaperActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idle(0);
        RecyclerView list = live.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Aurora", "Rain Drops", "Starfield"), names(list));
        row(list, 1).performClick();
        assertEquals("com.example.livewallpaper.raindrops", shadowOf(live).getNextStartedActivity().getComponent().getPackageName());
        // The ad container stays empty.
        assertEquals(0, ((LinearLayout) live.findViewById(R.id.adContainer)).getChildCount());

        home.findViewById(R.id.tv_menu_app_lock).performClick();
        LiveWallpaperActivity lock = Robolectric.buildActivity(LiveWallpaperActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idle(0);
        list = lock.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Pattern Lock", "PIN Lock"), names(list));
        row(list, 0).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    /** A feed name with no remote-config entry, and no network: the grid stays empty (themes keep "Default"). */
    @Test
    public void missingFeedAndOfflineLeaveTheGridEmpty() {
        // Built with no intent; the test adds its own lists beside the activity's pages.
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().visible().get();
        idle(0);
        // A theme list still puts Default first when its feed is unknown; an app list has no such
        // entry and stays empty.
        RecyclerView unknownThemes = addList(themes, "ThemeOldLite", true);
        RecyclerView unknownApps = addList(themes, "AppsOld", false);
        assertEquals(Arrays.asList("Default"), names(unknownThemes));
        assertEquals(0, unknownApps.getAdapter().getItemCount());

        // With no active network a fresh theme list loads nothing, not even Default, and shows the
        // offline toast.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView offline = addList(themes, "ThemeNewLite", true);
        assertEquals(0, offline.getAdapter().getItemCount());
        assertEquals("Internet is unavailable", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the recycler of the page whose url argument matches and whose view exists; fails the
     * test when there is none.
     */
    private static RecyclerView recyclerOf(ThemesActivity activity, String url) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && url.equals(fragment.getArguments().getString("url"))) {
                return fragment.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no page for " + url);
    }

    /**
     * Adds the fragment to the content root with commitNow so its view exists on return; in the
     * tests above, Default appears only when isThemeActivity is true.
     */
    private static RecyclerView addList(ThemesActivity activity, String url, boolean isThemeActivity) {
        ThemeListFragment fragment = new ThemeListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isThemeActivity", isThemeActivity);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(0);
        return fragment.getView().findViewById(R.id.recycler);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the list
     * must have been laid out, as names does.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_main);
    }

    private static List<String> names(RecyclerView list) {
        // A 480 × 4000 layout is tall enough to bind every row here; rows left off screen would
        // have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.launcher_name)).getText().toString());
        }
        return names;
    }
}
