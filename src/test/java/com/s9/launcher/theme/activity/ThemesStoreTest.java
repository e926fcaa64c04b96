package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 16 (themes and apps store), 17 (live wallpapers / app-lock screens) and 19 (app picker),
 * each started from the home screen's menu or task bar, the way a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void themesAndAppsStoreListOpenInstallAndApplyDefault() {
        installApp("com.example.theme.forestgreen", "Forest Green");
        FileUtils.setPkgName(app, "com.example.theme.sunsetred");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.tv_menu_themes).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ThemesActivity.class.getName(), opened.intent.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, opened.intent).setup().visible().get();
        idle();
        RecyclerView list = recyclerOf(themes, "ThemeNewLite");
        assertEquals(Arrays.asList("Default", "Ocean Blue", "Forest Green", "Sunset Red"), names(list));

        row(list, 2).performClick();
        assertEquals("com.example.theme.forestgreen", shadowOf(themes).getNextStartedActivity().getComponent().getPackageName());
        row(list, 1).performClick();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(install.isShowing());
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.theme.oceanblue", shadowOf(themes).getNextStartedActivity().getDataString());

        ((TabLayout) themes.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        assertEquals(5, names(recyclerOf(themes, "AppThemesLite")).size());

        row(list, 0).performClick();
        assertTrue(themes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getInt("color_pos", 0));
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(themes).getResultIntent());
        assertNull(FileUtils.getPkgName(home));

        home.findViewById(R.id.tv_menu_apps_store).performClick();
        ThemesActivity store = Robolectric.buildActivity(ThemesActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idle();
        assertEquals(Arrays.asList("Notes", "Calculator", "Flashlight"), names(recyclerOf(store, "AppsNew")));
    }

    @Test
    public void liveWallpapersAndAppLockScreensListAndOpen() {
        installApp("com.example.livewallpaper.raindrops", "Rain Drops");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.tv_menu_live_wallpapers).performClick();
        LiveWallpaperActivity live = Robolectric.buildActivity(LiveWallpaperActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idle();
        RecyclerView list = live.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Aurora", "Rain Drops", "Starfield"), names(list));
        row(list, 1).performClick();
        assertEquals("com.example.livewallpaper.raindrops", shadowOf(live).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(0, ((LinearLayout) live.findViewById(R.id.adContainer)).getChildCount());

        home.findViewById(R.id.tv_menu_app_lock).performClick();
        LiveWallpaperActivity lock = Robolectric.buildActivity(LiveWallpaperActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idle();
        list = lock.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Pattern Lock", "PIN Lock"), names(list));
        row(list, 0).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    /** A feed name with no remote-config entry, and no network: the grid stays empty (themes keep "Default"). */
    @Test
    public void missingFeedAndOfflineLeaveTheGridEmpty() {
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().visible().get();
        idle();
        RecyclerView unknownThemes = addList(themes, "ThemeOldLite", true);
        RecyclerView unknownApps = addList(themes, "AppsOld", false);
        assertEquals(Arrays.asList("Default"), names(unknownThemes));
        assertEquals(0, unknownApps.getAdapter().getItemCount());

        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView offline = addList(themes, "ThemeNewLite", true);
        assertEquals(0, offline.getAdapter().getItemCount());
        assertEquals("Internet is unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appPickerListsFiltersByPrefixAndReturnsThePick() {
        installApp("com.example.calc", "Calculator");
        installApp("com.example.cam", "Camera");
        installApp("com.example.notes", "Notes");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home.tv_call.performLongClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_change_app).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(12, opened.requestCode);

        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, opened.intent).setup().visible().get();
        ListView list = picker.findViewById(R.id.apps_list);
        assertTrue(list.getAdapter().getCount() >= 3);
        EditText search = picker.findViewById(R.id.et_search);
        search.setText("ca");
        idle();
        assertEquals(2, list.getAdapter().getCount());
        search.setText("Ca");
        assertEquals(0, list.getAdapter().getCount());
        search.setText("cam");
        idle();
        assertEquals("Camera", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_app_name)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(picker.isFinishing());
        Intent pick = shadowOf(picker).getResultIntent();
        assertEquals("call", pick.getStringExtra("name"));
        assertEquals("com.example.cam", pick.getStringExtra("pkg"));
        assertEquals("com.example.cam.Main", pick.getStringExtra("activity_info"));
        assertEquals("Camera", pick.getStringExtra("appName"));
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, pick);
        assertEquals("Camera", home.tv_call.getText().toString());
    }

    private void installApp(String pkg, String label) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView recyclerOf(ThemesActivity activity, String url) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && url.equals(fragment.getArguments().getString("url"))) {
                return fragment.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no page for " + url);
    }

    private static RecyclerView addList(ThemesActivity activity, String url, boolean isThemeActivity) {
        ThemeListFragment fragment = new ThemeListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isThemeActivity", isThemeActivity);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView().findViewById(R.id.recycler);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_main);
    }

    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.launcher_name)).getText().toString());
        }
        return names;
    }
}
