/*
 * Drives the home screen under Robolectric, one test per job: the splash start that passes on the
 * theme package and the asked screen, task bar buttons with their app picker, slot pinning, start
 * menu listing and search, status icons, package broadcasts and the default launcher offer. Most
 * tests install fake apps through HomeTestKit before building MainActivity. An app installed after
 * the home screen is built joins the start menu only after a package broadcast, as
 * installedAppJoinsAndRemovedAppLeavesTheStartMenu shows. Each step acts on a view or sends a
 * broadcast, then idles the main looper so that posted work runs before the assertions read the
 * result.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.background.BackgroundSelection;
import com.s9.launcher.theme.entity.TaskBarDao;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Arrays;
import java.util.Collections;

import data.db.DesktopItemRecord;

import static com.s9.launcher.theme.activity.HomeTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home screen jobs: launch with a theme package and a push "screen" (1), the task bar and its app
 * picker (3, 19), the start
 * menu (4), status icons (9), package changes (11) and the default launcher offer (24); rules of the
 * start menu search, the app picker's prefix search and task bar slot replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launchStoresTheThemePackageAndOpensTheAskedScreen() {
        Intent start = new Intent(Intent.ACTION_MAIN).putExtra("screen", "wallpapers")
                .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.demo.computer.theme"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // Idling 4000 ms lets the splash screen start MainActivity before the test reads the next
        // started activity.
        idle(4000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.demo.computer.theme", next.getStringExtra("pkgeName"));

        // The intent the splash screen built is reused as it stands, so MainActivity sees the same
        // "pkgeName" and "screen" extras.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity home = controller.get();
        idle(300);
        assertEquals("com.demo.computer.theme", FileUtils.getPkgName(home));
        // A "screen" value of "wallpapers" must lead to BackgroundSelection being started.
        assertEquals(BackgroundSelection.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After that screen opens, the "screen" key must be absent from the default preferences.
        assertNull(PreferenceManager.getDefaultSharedPreferences(home).getString("screen", null));

        // A second intent that reaches the running activity must replace the stored package, not
        // be ignored.
        controller.newIntent(new Intent(home, MainActivity.class).putExtra("pkgeName", "com.demo.launcher.theme"));
        idle(300);
        assertEquals("com.demo.launcher.theme", FileUtils.getPkgName(home));

        // A new intent during the splash wait opens the home screen once.
        ActivityController<SplashActivity> waiting = Robolectric.buildActivity(SplashActivity.class).setup();
        // 1000 ms is inside the 4000 ms this test idles before the splash hand-off. The new intent
        // therefore arrives while the splash screen is still waiting.
        idle(1000);
        waiting.newIntent(new Intent(Intent.ACTION_MAIN));
        idle(4000);
        assertEquals(MainActivity.class.getName(), shadowOf(waiting.get()).getNextStartedActivity().getComponent().getClassName());
        // The second read must be null: the splash timer and the new intent together start
        // MainActivity exactly once.
        assertNull(shadowOf(waiting.get()).getNextStartedActivity());
    }

    @Test
    public void taskBarButtonOpensItsDefaultOrTheAppPickedForIt() {
        install("com.demo.chat", "Chat");
        install("com.demo.cam", "Camera");
        MainActivity home = home();
        home.tv_msgs.performClick();
        // With no app chosen for its slot, the messages button starts an intent whose selector
        // asks for the messaging category.
        assertTrue(shadowOf(home).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));
        // Each long press is consumed, so releasing it does not also click.
        for (View button : Arrays.asList(home.tv_call, home.chrome, home.tv_store, home.tv_camera, home.tv_msgs)) {
            // performLongClick returns true only when a listener consumed the press. A false
            // result would mean a click could follow the release.
            assertTrue(button.performLongClick());
        }

        // popup() returns the latest popup window, which is the one for the last button pressed in
        // the loop (tv_msgs). "Change app" therefore applies to the messages slot.
        tap(popup(), R.id.tv_change_app);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The home screen must ask for the pick with request code 12, which is how the result gets
        // matched to this slot.
        assertEquals(12, pick.requestCode);
        // This counts the loader threads before the picker exists, so that after the picker is
        // destroyed the test can wait for the count to come back to this number.
        long dispatchers = picassoDispatchers();
        ActivityController<AppsListActivity> picker = Robolectric.buildActivity(AppsListActivity.class, pick.intent).setup();
        AppsListActivity list = picker.get();
        EditText search = list.findViewById(R.id.et_search);
        search.setText("ca");
        assertEquals("[Camera]", labels(list.applications).toString());
        search.setText("Ca");
        assertEquals("[Camera]", labels(list.applications).toString());
        search.setText("ch");
        // The prefix search ignores case: "ca" and "Ca" both leave only Camera. After "ch" only
        // Chat is left, so the item click at position 0 picks Chat.
        assertEquals("[Chat]", labels(list.applications).toString());
        ((ListView) list.findViewById(R.id.apps_list)).performItemClick(null, 0, 0);
        // Robolectric does not carry results between activities built separately, so the picker's
        // result intent is handed to the home screen by hand, with the original request intent.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The picker's own icon loader stops with it.
        picker.destroy();
        // waitFor keeps idling, for at most 10 s, until every thread the picker added has ended.
        waitFor(() -> picassoDispatchers() == dispatchers);

        // The messages slot is stored under the key "message". Its package must now be the picked
        // app.
        assertEquals("com.demo.chat", new TaskBarDao().getItem("message").pkg);
        assertEquals("Chat", home.tv_msgs.getText().toString());
        home.tv_msgs.performLongClick();
        tap(popup(), R.id.tv_open_app);
        // The component name comes from install(), which always names the activity pkg + ".Main".
        assertEquals(new ComponentName("com.demo.chat", "com.demo.chat.Main"), shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void taskBarPinReplacesOnlyItsSlotAndFallsBackWhenTheAppIsGone() {
        install("com.demo.phonea", "Phone A");
        install("com.demo.phoneb", "Phone B");
        MainActivity home = home();
        for (String label : Arrays.asList("Phone A", "Phone B")) {
            android.widget.PopupWindow popup = longPressApp(home, label);
            tap(popup, R.id.tv_pin_to_task_bar);
            // Choosing "pin to task bar" must reveal the row of slot icons in the same popup
            // before a slot can be tapped.
            assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.ll_iv_icons).getVisibility());
            tap(popup, R.id.tv_pin_call);
        }
        assertEquals("com.demo.phoneb", new TaskBarDao().getItem("call").pkg);
        assertEquals("Phone B", home.tv_call.getText().toString());
        // The messages button keeps its default label, which shows that pinning to the call slot
        // did not touch it.
        assertEquals(home.getString(R.string.home_messages), home.tv_msgs.getText().toString());
        home.tv_call.performClick();
        assertEquals("com.demo.phoneb", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());

        // uninstall() also clears the launcher filter, so a fresh home screen must find the pinned
        // package gone and show the default call label again.
        uninstall("com.demo.phoneb");
        MainActivity again = home();
        assertEquals(home.getString(R.string.home_call), again.tv_call.getText().toString());
    }

    @Test
    public void startMenuListsSortedAppsFiltersLaunchesAndOffersAppActions() {
        install("com.demo.zeta", "Zeta");
        install("com.demo.alpha", "alpha");
        install("com.demo.mango", "Mango");
        MainActivity home = home();
        // The order ignores case. In plain character order lowercase "alpha" would come after
        // "Zeta", but here it comes first. The launcher's own entry sorts among the fake apps.
        assertEquals(Arrays.asList("alpha", "Mango", "S9 Launcher", "Zeta"), labels(home));

        // "ANG" matches inside "Mango", so the start menu search matches text anywhere in the
        // label, in any case.
        home.searchBar.setText("ANG");
        assertEquals(Collections.singletonList("Mango"), labels(home));
        appCell(home, "Mango").performClick();
        assertEquals(new ComponentName("com.demo.mango", "com.demo.mango.Main"), shadowOf(home).getNextStartedActivity().getComponent());
        // One launch from the start menu must raise the stored "adCount" from 0 to 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(home).getInt("adCount", 0));

        // Each longPressApp call opens a new popup, so each action below is taken from its own
        // menu.
        tap(longPressApp(home, "Mango"), R.id.tv_add_to_desktop);
        assertEquals(1, DesktopItemRecord.getItemsByPkg("com.demo.mango").size());
        tap(longPressApp(home, "Mango"), R.id.tv_app_info);
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // Both the app-details intent and the uninstall intent name the app as a "package:" URI.
        assertEquals("package:com.demo.mango", info.getDataString());
        tap(longPressApp(home, "Mango"), R.id.tv_uninstall);
        Intent uninstall = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.demo.mango", uninstall.getDataString());
    }

    @Test
    public void statusIconsFollowTheSystemBroadcasts() {
        MainActivity home = home();
        // 15 of a scale of 100 is 15 %, which must show the low battery icon.
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle(100);
        assertEquals(R.drawable.battery_low, resOf(home, R.id.iv_battery));
        // This broadcast has no scale extra, but its charging status must win over the low level.
        home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        idle(100);
        assertEquals(R.drawable.battery_charging, resOf(home, R.id.iv_battery));

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-50);
        // The SSID is set with surrounding quotes, and the label must show it without them.
        shadowOf(wifi).setSSID("\"HomeNet\"");
        shadowOf((WifiManager) home.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        home.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        idle(100);
        // An RSSI of -50 must map to the strong wifi icon.
        assertEquals(R.drawable.wifi_strong, resOf(home, R.id.iv_wifi));
        assertEquals("HomeNet", home.tv_wifi.getText().toString());
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        home.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, lost));
        idle(100);
        assertEquals(R.drawable.wifi_off, resOf(home, R.id.iv_wifi));
        assertEquals(home.getString(R.string.wifi_not_connected), home.tv_wifi.getText().toString());

        // Bluetooth and airplane mode are both changed before a single idle, so both receivers run
        // before the visibility checks.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        home.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        // The airplane broadcast carries no extra, so the home screen must read the global setting
        // written here.
        Settings.Global.putInt(home.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        home.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idle(100);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_bluetooth).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_airplane).getVisibility());

        // A GSM cell with an RSSI of -55 must show the fourth signal level.
        CellSignalStrength strong = CellSignalStrengthGsmBuilder.newBuilder().setRssi(-55).build();
        shadowOf((TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE))
                .setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.singletonList(strong)).build());
        // No broadcast is sent for the signal. Only idling the looper lets the home screen pick up
        // the new strength.
        idle(100);
        assertEquals(R.drawable.signal_04, resOf(home, R.id.iv_gsmSignalInfo));
    }

    @Test
    public void installedAppJoinsAndRemovedAppLeavesTheStartMenu() {
        MainActivity home = home();
        install("com.demo.notes", "Notes");
        broadcastPackage(home, Intent.ACTION_PACKAGE_ADDED, "com.demo.notes");
        assertTrue(labels(home).contains("Notes"));
        // The adapter's count must match the rebuilt list, so the recycler view sees the new app
        // and not a stale copy.
        assertEquals(home.appList.size(), home.recyclerView_apps.getAdapter().getItemCount());

        uninstall("com.demo.notes");
        broadcastPackage(home, Intent.ACTION_PACKAGE_REMOVED, "com.demo.notes");
        assertFalse(labels(home).contains("Notes"));
    }

    @Test
    public void startLauncherToggleOffersToChangeAnotherDefaultLauncher() {
        // The extra categories make this fake app a home activity instead of a launcher entry.
        ComponentName other = install("com.demo.home", "Other Home", Intent.CATEGORY_HOME, Intent.CATEGORY_DEFAULT);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        MainActivity home = home();
        // Registering a preferred activity for the home filter makes the fake app the current
        // default launcher.
        home.getPackageManager().addPreferredActivity(homeFilter, IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[]{other}, other);

        home.findViewById(R.id.tv_start).performClick();
        home.findViewById(R.id.cb_start_launcher).performClick();
        // The preference must already be set before the user answers the offer.
        assertTrue(LauncherPrefs.getStartLauncherEnabled(home));
        AlertDialog offer = dialog();
        assertEquals("Do you want to change the default launcher?", shadowOf(offer).getMessage().toString());
        press(offer, AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opened must be the current default launcher's, named by its package in
        // the scheme-specific part.
        assertEquals("com.demo.home", settings.getData().getSchemeSpecificPart());
    }

    /**
     * Counts the live JVM threads named "Picasso-Dispatcher". The picker test compares this count
     * before and after the picker's life.
     */
    private static long picassoDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals("Picasso-Dispatcher")).count();
    }

    /**
     * Returns the drawable resource the ImageView's drawable was created from, as recorded by its
     * shadow.
     */
    private static int resOf(Activity activity, int imageViewId) {
        return shadowOf(((ImageView) activity.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }
}
