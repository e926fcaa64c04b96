/*
 * Runs the launcher's home screen. onCreate binds views, applies a theme package passed by intent,
 * reads that theme's icon map, loads hidden apps and billing callbacks, fills the app lists,
 * registers three receivers and posts the setup runnables; onDestroy releases receivers, phone
 * listener, billing helper, music player, banner and adapter. Start menu data flows from allApps
 * through filterApps into appList, which AppsAdapter draws. The explorer is a FileBrowserActivity
 * fragment tagged "explorer" in fl_explorer, looked up by back presses and SD-card grants.
 * onActivityResult routes results by request code, then passes every result to the billing helper.
 */
package com.s9.launcher.theme.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.s9.launcher.theme.FileExplorerApp;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.adapter.AppsAdapter;
import com.s9.launcher.theme.adapter.FolderImagesAdapter;
import com.s9.launcher.theme.apps.ThemeAppEntry;
import com.s9.launcher.theme.background.BackgroundSelection;
import com.s9.launcher.theme.dialog.FileManagerPinDialog;
import com.s9.launcher.theme.dialogs.GpsHelper;
import com.s9.launcher.theme.entity.HiddenAppDao;
import com.s9.launcher.theme.entity.StartMenuDao;
import com.s9.launcher.theme.entity.TaskBarDao;
import com.s9.launcher.theme.model.AppInfo;
import com.s9.launcher.theme.model.IconsGroup;
import com.s9.launcher.theme.model.NotificationItem;
import com.s9.launcher.theme.model.PackageIcon;
import com.s9.launcher.theme.model.ShortcutItem;
import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;
import com.s9.launcher.theme.util.billing.BillingHelper;
import com.s9.launcher.theme.util.billing.Purchase;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.widgets.BatteryWidget;
import app.widgets.MusicWidget;
import app.widgets.RamWidget;
import app.widgets.SearchWidget;
import app.widgets.StorageWidget;
import app.widgets.WeatherWidget;
import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;
import data.utils.BitmapUtil;
import desktop.CustomViews.DesktopView;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The home screen: desktop grid and widgets, task bar with the start menu panel, launcher settings
 * menu, the file explorer frame, weather, status icons, notification badges and billing.
 */
public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Read and write together; onPermissionsGranted checks the whole array with
     * FileUtils.hasPermissions before opening the explorer or preparing the music widget.
     */
    public static final String[] STORAGE_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request codes are matched in onActivityResult and onPermissionsGranted: 12 for the task bar
     * app picker, 38 and 37 for storage (explorer and music widget), 39 for location.
     */
    static final int RC_APP_PICK = 12;
    static final int RC_STORAGE = 38;
    public static final int RC_MUSIC_STORAGE = 37;
    static final int RC_LOCATION = 39;
    /**
     * Same value as DesktopView's themes code, so results of openThemes land in the RC_THEMES
     * branch of onActivityResult.
     */
    static final int RC_THEMES = DesktopView.THEMES_REQUEST_CODE;
    static final int RC_WALLPAPERS = 16;
    /**
     * Passed to launchPurchaseFlow; its result reaches mHelper through the forwarding at the end
     * of onActivityResult.
     */
    static final int RC_PURCHASE = 10001;

    /**
     * Written by the billing callbacks; read by every screen that shows ads.
     */
    public static boolean isAdRemoved;

    SharedPreferences sharedPreferences;
    /**
     * One shared Editor; every writer in this class calls apply() after its puts.
     */
    public SharedPreferences.Editor editor;

    /**
     * The start menu's list: the loaded apps that match the search text. Refilled in place, since
     * AppsAdapter and its icon handler hold this instance.
     */
    ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
    /**
     * Every loaded app, sorted by label; filterApps copies the matching ones into appList.
     */
    private final ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
    /**
     * Created in loadListView and null before that, so filterApps skips its notify and onDestroy
     * skips shutdown until it exists.
     */
    private AppsAdapter appsAdapter;
    HiddenAppDao hiddenAppDAO;
    /**
     * Read once in onCreate; loadApps and hideDesktopShortcuts use it to find hidden packages.
     */
    List<AppInfo> hiddenApps;
    boolean isShowHiddenApp;
    String appToBeDeletedPkg;
    public String promotionAppPkg;
    TaskBarDao taskBarDao;
    StartMenuDao startMenuDAO;
    public int count;

    /**
     * Rows that updateDesktopAppIcons gives a notification to; it appends the package's rows and
     * then walks the whole list.
     */
    ArrayList<DesktopItemRecord> desktopItems = new ArrayList<DesktopItemRecord>();
    /**
     * The last notification handled by updateDesktopAppIcons.
     */
    NotificationItem tempNoti;

    /**
     * Filled in step with themeAppIcons by getIdsArray, so an index from getThemeIconIndex also
     * points at the matching themeAppIcons entry.
     */
    public ArrayList<PackageIcon> themeInfo = new ArrayList<PackageIcon>();
    public ArrayList<ThemeAppEntry> themeAppIcons = new ArrayList<ThemeAppEntry>();
    /**
     * Null means the default theme: getIdsArray then leaves both icon lists empty.
     */
    String pkgeName;
    Resources resources;
    /**
     * Id of the theme's "blank" drawable, or 0 when the theme has none, since getIdentifier
     * returns 0 for a missing name.
     */
    int bg_id;
    Bitmap bmp;

    public Intent batteryIntent;
    GpsHelper gps;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    private AdBitmapCallback adBitmapCallback;

    /**
     * Null until BillingSetupRunnable runs and again after onDestroy, so onActivityResult and
     * onDestroy check it first.
     */
    BillingHelper mHelper;
    BroadcastReceiver mBroadcastReceiver;
    BillingHelper.IabInventoryListener mGotInventoryListener;
    BillingHelper.IabPurchaseListener mPurchaseFinishedListener;
    ProgressDialog pd_progressDialog;

    SignalStrengthListener mPhoneStatelistener;
    /**
     * Set elsewhere; onDestroy stops the signal listener only when it is non-null.
     */
    TelephonyManager mTelephonyManager;

    public BatteryWidget batteryWidget;
    /**
     * Public widgets may be null; onPermissionsGranted and onDestroy check mMusicWidget before
     * use.
     */
    public MusicWidget mMusicWidget;
    public RamWidget ramWidget;
    public SearchWidget searchWidget;
    public StorageWidget storageWidget;
    public WeatherWidget weatherWidget;

    public DesktopView desktopView;
    View grid_layout;
    SlidingUpPanelLayout sliding_layout;
    View bottom_layer;
    EditText searchBar;
    RecyclerView recyclerView_apps;
    View ll_launcher_settings;
    ImageView iv_wifi, iv_gsmSignalInfo;
    TextView tv_wifi;
    TextView tv_msgs, tv_call, chrome, tv_store, tv_camera, folder_opened;
    private ImageView iv_battery, iv_bluetooth, iv_airplane, iv_new_noti;
    private ImageView iv_desktop_weather;
    private TextView tv_desktop_temp, tv_desktop_weather_loc, tv_desktop_weather_cond;
    private View rl_desktop_widgets, fl_explorer;
    private LinearLayout adContainer;
    private AdView adView;

    /**
     * Registered in registerReceivers and unregistered without a check in onDestroy, so the two
     * must stay paired.
     */
    private BatteryWifiReceiver batteryWifiReceiver;
    private PackageChangeReceiver packageChangeReceiver;
    private NotificationReceiver notificationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // Must run first: applyThemePackage and everything after it read the view fields it sets.
        bindViews();

        // SplashActivity passes a theme package only as this extra up to API 21.
        String themePackage = getIntent().getStringExtra("pkgeName");
        if (themePackage != null) {
            applyThemePackage(themePackage);
        }
        // Read after applyThemePackage may have stored a new package, so getIdsArray parses the
        // current theme's icon map.
        pkgeName = FileUtils.getPkgName(this);
        getIdsArray();

        hiddenAppDAO = new HiddenAppDao();
        // Loaded before loadApps, which marks or drops apps by these packages.
        hiddenApps = hiddenAppDAO.getAll();
        taskBarDao = new TaskBarDao();
        // Also needed before loadApps, which keeps hidden apps only when this is true.
        isShowHiddenApp = LauncherPrefs.getShowHiddenApps(this);
        mGotInventoryListener = new InventoryQueryCallback(this);
        mPurchaseFinishedListener = new PurchaseFinishedCallback(this);
        // On a cold start isAdRemoved is still false, so this adds and loads the banner.
        loadData();

        sliding_layout.addPanelSlideListener(new SlidePanelListener(this));
        // Fills allApps and appList now; appsAdapter is still null, so no adapter is notified yet.
        loadApps(null);
        registerReceivers();
        showHideDesktopWidgets();
        // Shows the last stored weather at once; nothing stored gives null, which
        // setDesktopWeatherValues ignores.
        setDesktopWeatherValues(FileUtils.RetriveWeatherInfo(this));

        // Posted to the view's queue, so both runnables run on the main thread after onCreate
        // returns, MainSetupRunnable first.
        grid_layout.post(new MainSetupRunnable(this));
        grid_layout.post(new TaskBarReplaceRunnable(this));
        // SplashActivity waits longer only on the very first start.
        editor.putBoolean("isAppLoadingFirstTime", false);
        editor.apply();
        // Applied here and again on resume and on focus gain.
        setFlags();
    }

    private void bindViews() {
        grid_layout = findViewById(R.id.grid_layout);
        sliding_layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        desktopView = (DesktopView) findViewById(R.id.desktopView);
        rl_desktop_widgets = findViewById(R.id.rl_desktop_widgets);
        ll_launcher_settings = findViewById(R.id.ll_launcher_settings);
        fl_explorer = findViewById(R.id.fl_explorer);
        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        bottom_layer = findViewById(R.id.bottom_layer);
        searchBar = (EditText) findViewById(R.id.searchBar);
        recyclerView_apps = (RecyclerView) findViewById(R.id.recyclerView_apps);
        tv_msgs = (TextView) findViewById(R.id.tv_msgs);
        tv_call = (TextView) findViewById(R.id.tv_call);
        chrome = (TextView) findViewById(R.id.chrome);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_camera = (TextView) findViewById(R.id.tv_camera);
        folder_opened = (TextView) findViewById(R.id.folder_opened);
        iv_wifi = (ImageView) findViewById(R.id.iv_wifi);
        tv_wifi = (TextView) findViewById(R.id.tv_wifi);
        iv_gsmSignalInfo = (ImageView) findViewById(R.id.iv_gsmSignalInfo);
        iv_battery = (ImageView) findViewById(R.id.iv_battery);
        iv_bluetooth = (ImageView) findViewById(R.id.iv_bluetooth);
        iv_airplane = (ImageView) findViewById(R.id.iv_airplane);
        iv_new_noti = (ImageView) findViewById(R.id.iv_new_noti);
        iv_desktop_weather = (ImageView) findViewById(R.id.iv_desktop_weather);
        tv_desktop_temp = (TextView) findViewById(R.id.tv_desktop_temp);
        tv_desktop_weather_loc = (TextView) findViewById(R.id.tv_desktop_weather_loc);
        tv_desktop_weather_cond = (TextView) findViewById(R.id.tv_desktop_weather_cond);

        SettingsMenuClickListener menuClickListener = new SettingsMenuClickListener(this);
        // Fourteen settings-menu entries share one listener instance; each id must exist in
        // activity_main or the loop throws on a null view.
        int[] menuItems = {R.id.tv_start, R.id.rl_notification_settings, R.id.tv_menu_change_pin, R.id.tv_menu_grid_size, R.id.tv_menu_desktop_shortcuts,
                R.id.tv_menu_widgets, R.id.tv_menu_rate, R.id.tv_menu_themes, R.id.tv_menu_apps_store, R.id.tv_menu_live_wallpapers,
                R.id.tv_menu_app_lock, R.id.tv_menu_wallpapers, R.id.tv_menu_remove_ads, R.id.tv_menu_info};
        for (int id : menuItems) {
            findViewById(id).setOnClickListener(menuClickListener);
        }
        findViewById(R.id.tv_apps).setOnClickListener(new AppsButtonClickListener(this));
    }

    private void registerReceivers() {
        batteryWifiReceiver = new BatteryWifiReceiver(this);
        // One receiver takes battery, Wi-Fi state and signal, Bluetooth and airplane-mode
        // broadcasts.
        IntentFilter statusFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        statusFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        statusFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        statusFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        statusFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(batteryWifiReceiver, statusFilter);

        packageChangeReceiver = new PackageChangeReceiver(this);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        packageFilter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, packageFilter);

        notificationReceiver = new NotificationReceiver(this);
        // Custom action broadcast by NotificationListener for each posted notification.
        registerReceiver(notificationReceiver, new IntentFilter(NotificationListener.ACTION_NOTIFICATION_POSTED));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system can drop immersive flags while other windows are shown, so they are set again
        // on resume and whenever focus returns.
        setFlags();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setFlags();
        }
    }

    /**
     * A tapped push notification or a theme package sent again by SplashActivity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest intent.
        setIntent(intent);
        // Driven by the "screen" preference, not by the intent's extras.
        openDesiredNotificationActivity();
        String themePackage = intent.getStringExtra("pkgeName");
        if (themePackage != null) {
            applyThemePackage(themePackage);
        }
    }

    /**
     * A theme package that arrived: store it, load its resources, wallpaper and icons.
     */
    private void applyThemePackage(String themePackage) {
        // Stored first, so a later getPkgName returns this package even if loading its resources
        // fails below.
        FileUtils.setPkgName(this, themePackage);
        pkgeName = themePackage;
        try {
            // Throws NameNotFoundException when the package is not installed; then no icon
            // background or wallpaper is applied, but pkgeName stays set.
            resources = getPackageManager().getResourcesForApplication(pkgeName);
            bg_id = resources.getIdentifier("blank", "drawable", pkgeName);
            desktopView.setIconBg(BitmapUtil.drawableToBitmap(this, BitmapUtil.getBitmapFromPKG(this, pkgeName, bg_id), true));
            // The theme's wallpaper is its drawable "wallpaper"; a theme without one keeps the current wallpaper.
            int wallpaperId = resources.getIdentifier("wallpaper", "drawable", pkgeName);
            if (wallpaperId != 0) {
                // The wallpaper is loaded off the main thread.
                new Thread(new WallpaperLoadTask(this, wallpaperId)).start();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Posted whether or not the theme resources loaded.
        grid_layout.post(new IconRefreshTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_APP_PICK && resultCode == RESULT_OK && data != null) {
            // The picked app replaces the one in the task bar slot named "name".
            String slot = data.getStringExtra("name");
            // Delete then save, so the slot holds one row with the new app.
            taskBarDao.deleteItem(slot);
            taskBarDao.save(slot, data.getStringExtra("pkg"), data.getStringExtra("activity_info"), data.getStringExtra("appName"));
            // Redraws all five task bar buttons from the DAO.
            replaceTaskBarApp();
        } else if (requestCode == SearchWidget.RECOGNIZER_REQ_CODE && resultCode == RESULT_OK && data != null) {
            // Recognizer results are ordered by confidence, so the first one is searched.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                try {
                    startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, results.get(0)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.mobile_doesnt_allow, Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == RC_THEMES && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isApplyDefaultTheme", false)) {
            // Back to the default theme: no theme package, so no theme icons or icon masks.
            FileUtils.setPkgName(this, null);
            pkgeName = null;
            resources = null;
            // Run directly, since onActivityResult is already on the main thread.
            new IconRefreshTask(this).run();
        } else if (requestCode == FileUtils.SD_CARD_PERMISSION_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            onSDCardTreeGranted(data.getData());
        }
        // Every result, including those handled above, is forwarded; mHelper is null until billing
        // setup has run.
        if (mHelper != null) {
            mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The SD-card root the user picked for the explorer: keep write access, and finish a delete that
     * was waiting for it.
     */
    @SuppressLint("NewApi")
    private void onSDCardTreeGranted(Uri treeUri) {
        // A persistable grant keeps write access to the tree after restarts.
        getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        editor.putBoolean("isSDCardPermGranted", true);
        editor.apply();
        // "explorer" is the tag fragmentTransaction gives the fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("explorer");
        // Cleared before moveToBin, so the waiting delete runs once.
        if (fragment instanceof FileBrowserActivity && "delete".equals(((FileBrowserActivity) fragment).pendingTask)) {
            ((FileBrowserActivity) fragment).pendingTask = null;
            ((FileBrowserActivity) fragment).moveToBin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Storage users need both permissions; location works with either.
        if (requestCode == RC_STORAGE && FileUtils.hasPermissions(this, STORAGE_PERMISSION)) {
            fileExplorerClick();
        } else if (requestCode == RC_MUSIC_STORAGE && FileUtils.hasPermissions(this, STORAGE_PERMISSION) && mMusicWidget != null) {
            mMusicWidget.prepareWidget();
        } else if (requestCode == RC_LOCATION) {
            // Forced refresh whichever of the two location permissions was granted.
            refreshWeather(true);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Back goes up the explorer's folders to This PC, then closes the explorer, the settings menu or
     * the start menu, in that order. A home screen never finishes.
     */
    @Override
    public void onBackPressed() {
        Fragment explorer = getSupportFragmentManager().findFragmentByTag("explorer");
        // A null currentDir means the explorer is on This PC, where showThisPc clears it.
        if (explorer != null && ((FileBrowserActivity) explorer).currentDir != null) {
            ((FileBrowserActivity) explorer).openParent();
        } else if (explorer != null) {
            // Allowing state loss lets Back close the explorer even after state has been saved.
            getSupportFragmentManager().beginTransaction().remove(explorer).commitAllowingStateLoss();
            showDesktop();
        } else if (ll_launcher_settings.getVisibility() == View.VISIBLE) {
            hideLauncherSettingsMenu();
        } else if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            // Only an expanded or anchored panel is collapsed; a collapsed or hidden one is left
            // alone.
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered; these three are always
        // registered in onCreate.
        unregisterReceiver(batteryWifiReceiver);
        unregisterReceiver(packageChangeReceiver);
        unregisterReceiver(notificationReceiver);
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (mTelephonyManager != null) {
            // LISTEN_NONE stops the signal-strength callbacks to this activity.
            mTelephonyManager.listen(mPhoneStatelistener, PhoneStateListener.LISTEN_NONE);
        }
        if (mHelper != null) {
            // Disposed and cleared, so onActivityResult no longer forwards to it.
            mHelper.dispose();
            mHelper = null;
        }
        if (mMusicWidget != null) {
            mMusicWidget.releaseMediaPlayer();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (appsAdapter != null) {
            appsAdapter.shutdown();
        }
        // super.onDestroy runs after all releases.
        super.onDestroy();
    }

    /**
     * Full screen; the navigation bar is hidden too unless the nav keys setting is on.
     */
    public void setFlags() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // With nav keys off, flags become LAYOUT_STABLE | FULLSCREEN | HIDE_NAVIGATION |
        // IMMERSIVE_STICKY: a swipe shows the bars briefly and they hide again.
        if (!LauncherPrefs.getNavKeysEnabled(this)) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    void arrangeDesktopItemsList() {
        desktopView.arrangeDesktopItems();
    }

    void refreshGridSize() {
        desktopView.refreshGridSize();
    }

    public void addShortcut(ShortcutInfo shortcutInfo) {
        ArrayList<ShortcutInfo> items = new ArrayList<ShortcutInfo>();
        items.add(shortcutInfo);
        // addItems returns false when the desktop has no room, and then the grid is not redrawn.
        if (!BitmapUtil.addItems(items, "Desktop")) {
            Toast.makeText(this, R.string.shortcut_limit_reached, Toast.LENGTH_LONG).show();
        } else {
            desktopView.refreshAppGrid();
        }
    }

    /**
     * Stores a widget row (ids 10001 to 10007) at yDp from the top; flag also redraws the widgets.
     */
    public void addWidgetViews(int yDp, int id, boolean flag) {
        DesktopItemRecord.addWidget(id, yDp);
        if (flag) {
            desktopView.refreshWidgets();
        }
    }

    public void removeSysIconShortcut(String label) {
        desktopView.removeSysIconShortcut(label);
    }

    void hideDesktopShortcuts() {
        List<String> pkgs = new ArrayList<String>();
        for (AppInfo app : hiddenApps) {
            pkgs.add(app.pkg);
        }
        desktopView.hideShortcutsOf(pkgs);
    }

    void changeRecycleBinIcon() {
        desktopView.changeRecycleBinIcon(checkIfEmpty());
    }

    /**
     * listFiles gives null for a missing or unreadable bin, which counts as empty here.
     */
    public boolean checkIfEmpty() {
        File[] files = FileUtils.getRecyceBin().listFiles();
        return files == null || files.length == 0;
    }

    /**
     * Deletes everything inside the folder, keeping the folder itself.
     */
    public void deleteDirectoryAndFile(File dir) {
        // Null for a non-directory or an I/O error; nothing is deleted then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtils.deleteRecursive(this, file);
        }
    }

    public void showHideDesktopWidgets() {
        rl_desktop_widgets.setVisibility(LauncherPrefs.getHideWidgetsEnabled(this) ? View.GONE : View.VISIBLE);
    }

    /**
     * Rows of the notification's package get one more notification; a new notification also
     * recolours the badge from the app icon's palette.
     */
    void updateDesktopAppIcons(boolean initColor, NotificationItem notificationItem) {
        // Every desktop row of the notification's package is appended, then each row in the list
        // gets one more notification and is saved.
        desktopItems.addAll(DesktopItemRecord.getItemsByPkg(notificationItem.pack));
        for (DesktopItemRecord item : desktopItems) {
            item.notiCount++;
            item.save();
        }
        if (!desktopItems.isEmpty()) {
            Bitmap icon = null;
            if (initColor) {
                try {
                    // A missing package leaves icon null, which falls through to a plain grid
                    // refresh.
                    icon = FileUtils.drawableToBmp(this, getPackageManager().getApplicationIcon(notificationItem.pack), -1);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (icon != null) {
                // Its own copy: the next notification clears desktopItems before the palette is ready.
                Palette.from(icon).generate(new NotiColorPaletteCallback(this, new ArrayList<DesktopItemRecord>(desktopItems)));
            } else {
                // Without a palette, the grid is redrawn at once to show the new counts.
                desktopView.refreshAppGrid();
            }
        }
        tempNoti = notificationItem;
    }

    void changeNotiAndStartMenuIcon() {
        iv_new_noti.setVisibility(View.VISIBLE);
    }

    /**
     * Folder image picker for a desktop folder; the choice is behind the purchase check.
     */
    @SuppressLint("RestrictedApi")
    public void showFolderImagesDialog(ShortcutInfo viewItem) {
        AlertDialog dialog = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // 10 dp, converted to pixels, serves as both padding and row spacing.
        int padding = (int) FileUtils.convertDpToPixel(10, this);
        grid.setPadding(padding, padding, padding, padding);
        grid.setVerticalSpacing(padding);
        grid.setAdapter(new FolderImagesAdapter(this));
        grid.setOnItemClickListener(new FolderImageSelectListener(this, viewItem, dialog));
        dialog.setView(grid);
        dialog.setTitle(R.string.home_folder_image);
        dialog.setOnDismissListener(new DismissFlagsListener(this));
        dialog.show();
    }

    /**
     * Refills the theme icon lists from the theme package's icon map, res/xml/appfilter.xml in the
     * common icon-pack form: item tags with component="ComponentInfo{pkg/class}" and drawable="name".
     * No theme package or no map leaves both lists empty.
     */
    void getIdsArray() {
        // Cleared first, so switching themes does not mix old and new icons.
        themeInfo.clear();
        themeAppIcons.clear();
        if (pkgeName == null) {
            return;
        }
        try {
            Resources themeResources = getPackageManager().getResourcesForApplication(pkgeName);
            int mapId = themeResources.getIdentifier("appfilter", "xml", pkgeName);
            // getIdentifier returns 0 when the theme has no appfilter map.
            if (mapId == 0) {
                return;
            }
            XmlResourceParser parser = themeResources.getXml(mapId);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                    continue;
                }
                String component = parser.getAttributeValue(null, "component");
                String drawable = parser.getAttributeValue(null, "drawable");
                if (component == null || drawable == null) {
                    continue;
                }
                // Example: "ComponentInfo{com.example.mail/com.example.mail.Main}" gives start 14
                // and end 30, so pkg is "com.example.mail". Without '{', start is 0; without '/',
                // end is -1, so the whole string is kept.
                int start = component.indexOf('{') + 1;
                int end = component.indexOf('/');
                String pkg = end > start ? component.substring(start, end) : component;
                themeInfo.add(new PackageIcon(pkg, drawable));
                ThemeAppEntry entry = new ThemeAppEntry();
                entry.themePkg = pkg;
                entry.themResIdName = drawable;
                themeAppIcons.add(entry);
            }
            parser.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index of the package in themeInfo, or -1.
     */
    int getThemeIconIndex(String pkg) {
        // Linear scan; with duplicate packages the first appfilter entry wins.
        for (int i = 0; i < themeInfo.size(); i++) {
            if (themeInfo.get(i).pkgName.equals(pkg)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The "AppIconsLite" list: the icon of the first app not installed becomes the desktop ad icon.
     */
    void parseAppsResponse(String response) {
        try {
            // Empty JSON makes Gson return null and the loop throws; malformed JSON throws too, so
            // both end in the catch with no ad icon.
            IconsGroup iconsGroup = new Gson().fromJson(response, IconsGroup.class);
            for (ShortcutItem item : iconsGroup.AppIcons) {
                // No launch intent means the app is not installed or has no launcher activity.
                if (getPackageManager().getLaunchIntentForPackage(item.pkg) == null) {
                    // Picasso holds its Target weakly, so the callback is kept here.
                    adBitmapCallback = new AdBitmapCallback(this);
                    // The "mediaHost" preference replaces the default host in the icon URL;
                    // without that preference the URL is unchanged.
                    Picasso.with(this).load(item.icon.replace("http://media.example", sharedPreferences.getString("mediaHost", "http://media.example"))).into(adBitmapCallback);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadListView() {
        // The start menu is four columns.
        recyclerView_apps.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets appList itself, so filterApps' in-place refills reach it.
        appsAdapter = new AppsAdapter(this, appList);
        recyclerView_apps.setAdapter(appsAdapter);
        searchBar.addTextChangedListener(new MainSearchWatcher(this));
    }

    /**
     * Reloads the launchable apps sorted by label. Hidden apps are left out, or marked when hidden
     * apps are shown. The flag (package added, removed, or null) changes nothing.
     */
    void loadApps(Boolean added) {
        List<String> hiddenPkgs = new ArrayList<String>();
        for (AppInfo app : hiddenApps) {
            hiddenPkgs.add(app.pkg);
        }
        PackageManager pm = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        allApps.clear();
        // One entry per launcher activity, so an app with two launcher activities is listed twice.
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(launcherIntent, 0)) {
            AppInfo app = new AppInfo();
            app.pkg = resolveInfo.activityInfo.packageName;
            app.label = resolveInfo.loadLabel(pm).toString();
            app.info = resolveInfo.activityInfo;
            app.isHidden = hiddenPkgs.contains(app.pkg);
            if (!app.isHidden || isShowHiddenApp) {
                allApps.add(app);
            }
        }
        Collections.sort(allApps, new AppLabelComparator());
        // Re-applies the current search text, so a package change keeps the start menu filtered.
        filterApps(searchBar.getText().toString());
    }

    /**
     * Shows the loaded apps whose label contains the text, ignoring case.
     */
    void filterApps(String text) {
        // An empty query matches every label; "ma" matches "Maps" and "Gmail".
        String query = text.toLowerCase(Locale.getDefault());
        appList.clear();
        for (AppInfo app : allApps) {
            if (app.label.toLowerCase(Locale.getDefault()).contains(query)) {
                appList.add(app);
            }
        }
        if (appsAdapter != null) {
            appsAdapter.notifyDataSetChanged();
        }
    }

    public void listClickListener(int position) {
        // The position indexes the filtered appList, not allApps.
        AppInfo app = appList.get(position);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app.pkg, app.info.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.home_app_not_found, Toast.LENGTH_SHORT).show();
        }
        // The panel collapses even when the launch failed.
        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * The app's popup: add to desktop, app info, hide or unhide, uninstall, pin to the task bar.
     */
    public void listLongClickShowPopup(View view, AppInfo app, int position) {
        View popupView = getLayoutInflater().inflate(R.layout.app_popup, null);
        PopupWindow popupWindow = newPopup(popupView);
        popupView.findViewById(R.id.tv_add_to_desktop).setOnClickListener(new AddShortcutClickListener(this, app, popupWindow));
        popupView.findViewById(R.id.tv_app_info).setOnClickListener(new AppSettingsClickListener(this, app, popupWindow));
        popupView.findViewById(R.id.tv_uninstall).setOnClickListener(new UninstallClickListener(this, app, popupWindow));
        TextView tvHideApp = (TextView) popupView.findViewById(R.id.tv_hide_app);
        tvHideApp.setText(app.isHidden ? R.string.unhide_app : R.string.hide_app);
        tvHideApp.setOnClickListener(new HideAppClickListener(this, tvHideApp, position, app, popupWindow));
        popupView.findViewById(R.id.tv_pin_to_task_bar).setOnClickListener(new ShowIconsClickListener(this, popupView));
        popupView.findViewById(R.id.tv_pin_message).setOnClickListener(new TaskBarMessageClickListener(this, app, popupWindow));
        popupView.findViewById(R.id.tv_pin_call).setOnClickListener(new TaskBarCallClickListener(this, app, popupWindow));
        popupView.findViewById(R.id.tv_pin_chrome).setOnClickListener(new TaskBarChromeClickListener(this, app, popupWindow));
        popupWindow.setOnDismissListener(new MainPopupDismissListener(this));
        popupWindow.showAsDropDown(view);
    }

    static PopupWindow newPopup(View popupView) {
        // Focusable, so the popup takes key events and Back closes it.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets touches outside close the popup on every API level.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the transparent background, a touch outside dismisses the popup.
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    void uninstallApp(String pkg) {
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)));
    }

    /**
     * Task bar slot popup: open the slot's app, or change it through AppsListActivity (result 12).
     */
    void changeAppPopup(View view, String slot, boolean isTaskBar) {
        View popupView = getLayoutInflater().inflate(R.layout.task_bar_popup, null);
        PopupWindow popupWindow = newPopup(popupView);
        popupView.findViewById(R.id.tv_open_app).setOnClickListener(new PopupAppClickListener(this, slot, popupWindow));
        popupView.findViewById(R.id.tv_change_app).setOnClickListener(new OpenAppsListListener(this, slot, isTaskBar, popupWindow));
        popupWindow.setOnDismissListener(new MainPopupDismissRunnableListener(this));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Each task bar button shows its slot's saved app, or the default.
     */
    void replaceTaskBarApp() {
        // Slot names are the keys used by onActivityResult and openTaskBarApp with the task bar
        // DAO.
        setTaskBarButton(tv_msgs, "message", R.drawable.taskbar_messages, R.string.home_messages);
        setTaskBarButton(tv_call, "call", R.drawable.taskbar_call, R.string.home_call);
        setTaskBarButton(chrome, "chrome", R.drawable.taskbar_browser, R.string.home_browser);
        setTaskBarButton(tv_store, "store", R.drawable.taskbar_store, R.string.home_store);
        setTaskBarButton(tv_camera, "camera", R.drawable.taskbar_camera, R.string.home_camera);
    }

    private void setTaskBarButton(TextView button, String slot, int defaultIcon, int defaultLabel) {
        // Null for a slot that was never changed, which keeps the default icon and label.
        AppInfo app = taskBarDao.getItem(slot);
        Drawable icon = null;
        CharSequence label = getString(defaultLabel);
        if (app != null) {
            try {
                // A saved app that was uninstalled throws here; the button then falls back to the
                // default icon and label.
                icon = getPackageManager().getActivityIcon(new ComponentName(app.pkg, app.info.name));
                label = app.label;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (icon == null) {
            icon = ContextCompat.getDrawable(this, defaultIcon);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so every icon is sized to 24
        // dp first.
        int size = (int) FileUtils.convertDpToPixel(24, this);
        icon.setBounds(0, 0, size, size);
        button.setCompoundDrawables(null, icon, null, null);
        button.setText(label);
    }

    void openMessageApp() {
        // A selector intent opens the default messaging app rather than a fixed package.
        openTaskBarApp("message", Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
    }

    void openCallApp() {
        openTaskBarApp("call", new Intent(Intent.ACTION_DIAL));
    }

    void openChromeApp() {
        openTaskBarApp("chrome", Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER));
    }

    void openStoreApp() {
        // Null when the Play Store is not installed, which openTaskBarApp reports with a toast.
        openTaskBarApp("store", getPackageManager().getLaunchIntentForPackage("com.android.vending"));
    }

    void openCameraApp() {
        openTaskBarApp("camera", new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    /**
     * Starts the slot's saved app, else the default intent (null when there is none).
     */
    private void openTaskBarApp(String slot, Intent defaultIntent) {
        AppInfo app = taskBarDao.getItem(slot);
        Intent intent = defaultIntent;
        // A saved app overrides the default intent with its explicit launcher component.
        if (app != null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName(app.pkg, app.info.name);
        }
        if (intent == null) {
            Toast.makeText(this, R.string.home_app_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // Added only after the null check above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.home_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    void batteryInfo(Intent intent) {
        FileUtils.levels(intent, iv_battery, false);
    }

    void isBluetoothOn() {
        // getDefaultAdapter returns null on devices without Bluetooth; the icon is then hidden.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        iv_bluetooth.setVisibility(adapter != null && adapter.isEnabled() ? View.VISIBLE : View.GONE);
    }

    void isAirplaneModeOn() {
        int airplaneMode;
        // The airplane-mode setting moved to Settings.Global in API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            airplaneMode = Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        } else {
            airplaneMode = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        }
        iv_airplane.setVisibility(airplaneMode != 0 ? View.VISIBLE : View.GONE);
    }

    void showHideStatusInfo() {
        isBluetoothOn();
        isAirplaneModeOn();
    }

    void getBrightness() {
    }

    void showLauncherSettingsMenu() {
        // Opening the menu clears the new-notification dot.
        iv_new_noti.setVisibility(View.GONE);
        ll_launcher_settings.setVisibility(View.VISIBLE);
        ll_launcher_settings.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_left_in));
    }

    /**
     * Slides the menu out; HideSettingsMenuRunnable then hides it and applies pending changes.
     */
    void hideLauncherSettingsMenu() {
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
        // fillAfter keeps the menu off-screen until the runnable hides it.
        slideOut.setFillAfter(true);
        ll_launcher_settings.startAnimation(slideOut);
        // The delay equals the slide-out duration, so the runnable runs as the animation ends.
        ll_launcher_settings.postDelayed(new HideSettingsMenuRunnable(this), slideOut.getDuration());
    }

    void checkAndShowAd() {
    }

    void openThemes(boolean isThemeActivity) {
        // Returns under RC_THEMES, where a default-theme choice clears the theme package.
        startActivityForResult(new Intent(this, ThemesActivity.class).putExtra("isThemeActivity", isThemeActivity), RC_THEMES);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    void openLiveWallpapers(String fetchString) {
        startActivity(new Intent(this, LiveWallpaperActivity.class).putExtra("fetchString", fetchString));
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    void openWallpapers() {
        startActivityForResult(new Intent(this, BackgroundSelection.class), RC_WALLPAPERS);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Opens the screen a push message asked for (pref "screen"), once.
     */
    void openDesiredNotificationActivity() {
        // Null when no push asked for a screen.
        String screen = sharedPreferences.getString("screen", null);
        if (screen == null) {
            return;
        }
        switch (screen) {
            case "themes":
                openThemes(true);
                break;
            case "apps":
                openThemes(false);
                break;
            case "wallpapers":
                openWallpapers();
                break;
            case "live_wallpapers":
                openLiveWallpapers("LiveWallpaper");
                break;
            case "app_lock":
                openLiveWallpapers("AppLockScreen");
                break;
            default:
                break;
        }
        // Removed for every value, including unknown ones, so each request opens at most once.
        editor.remove("screen");
        editor.apply();
    }

    /**
     * Popup with the "hide desktop widgets" action, shown at the long-pressed widget area.
     */
    void showHideWidgetPopup(View anchor) {
        View popupView = getLayoutInflater().inflate(R.layout.hide_widget_popup, null);
        PopupWindow popupWindow = newPopup(popupView);
        popupView.findViewById(R.id.tv_hide_widgets).setOnClickListener(new HideWidgetClickListener(this, popupWindow));
        // Dismissing the popup triggers GridDismissListener.
        popupWindow.setOnDismissListener(new GridDismissListener(this));
        popupWindow.showAsDropDown(anchor);
    }

    void fileExplorerClick() {
        // A locked explorer opens only through the PIN dialog.
        if (LauncherPrefs.getLockFileManager(this)) {
            new FileManagerPinDialog(this, null, sharedPreferences).showDialog();
        } else {
            // With path "", new File("").isDirectory() is false, so the fragment opens by name;
            // "Home" matches no place and shows This PC.
            fragmentTransaction("Home", "");
            hideDesktop();
        }
    }

    /**
     * Shows the explorer fragment in fl_explorer, starting at the place name or folder path.
     */
    public void fragmentTransaction(String name, String path) {
        FileBrowserActivity fragment = new FileBrowserActivity();
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("path", path);
        fragment.setArguments(arguments);
        // replace keeps at most one explorer in fl_explorer, under the tag the back handling
        // searches for.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_explorer, fragment, "explorer").commitAllowingStateLoss();
    }

    public void hideDesktop() {
        fl_explorer.setVisibility(View.VISIBLE);
        desktopView.setVisibility(View.GONE);
        rl_desktop_widgets.setVisibility(View.GONE);
        // Hiding the panel also hides the task bar while the explorer is open.
        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    private void showDesktop() {
        fl_explorer.setVisibility(View.GONE);
        desktopView.setVisibility(View.VISIBLE);
        // Widgets come back only if the hide-widgets setting allows.
        showHideDesktopWidgets();
        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        setFlags();
    }

    /**
     * Runs the location check and weather sync on the UI thread; callers may be on any thread.
     */
    void refreshWeather(boolean force) {
        // Posting to the UI thread lets background callers trigger the refresh.
        runOnUiThread(new LocationSyncTask(this, force));
    }

    public void getLocationPermission(boolean force) {
        if (FileUtils.hasPermissions(this, LOCATION_PERMISSION)) {
            // gps must be set before this call.
            gps.getLocation();
            if (gps.canGetLocation()) {
                refreshWeather(force);
            } else {
                gps.showSettingsAlert();
            }
        } else {
            // A grant comes back as RC_LOCATION, which refreshes with force true whatever was
            // passed here.
            EasyPermissions.requestPermissions(this, getString(R.string.home_rationale_location), RC_LOCATION, LOCATION_PERMISSION);
        }
    }

    /**
     * Current weather at the position from the weather service (pref weatherHost), in °C.
     */
    void syncData(double lat, double lon) {
        String host = sharedPreferences.getString("weatherHost", "http://weather.example");
        // Example: lat 12.5, lon 77.25 gives host +
        // "/data/2.5/weather?lat=12.5&lon=77.25&units=metric".
        String url = host + "/data/2.5/weather?lat=" + lat + "&lon=" + lon + "&units=metric";
        StringRequest request = new StringRequest(Request.Method.GET, url, new WeatherResponseListener(this, lat, lon), new WeatherErrorListener(this));
        // Volley delivers the response and error listeners on the main thread.
        FileExplorerApp.getInstance().addToRequestQueue(request);
    }

    /**
     * The desktop weather in ll_weather; null (nothing stored) leaves it as it is.
     */
    void setDesktopWeatherValues(WeatherInfo weatherInfo) {
        if (weatherInfo == null) {
            return;
        }
        // A missing temperature keeps the old text, while location, condition and icon are still
        // updated.
        if (weatherInfo.getTemprature() != null) {
            FileUtils.setTemp(this, tv_desktop_temp, weatherInfo.getTemprature());
        }
        tv_desktop_weather_loc.setText(weatherInfo.getLocation());
        tv_desktop_weather_cond.setText(weatherInfo.getWeatherConditiongString());
        FileUtils.setWeatherIcon(weatherInfo.getWeatherIcon(), iv_desktop_weather);
    }

    public void onRemoveAdButtonClicked(String sku) {
        // The wait dialog shows before the flow; mHelper must already be set up.
        setWaitScreen(true);
        mHelper.launchPurchaseFlow(this, sku, RC_PURCHASE, mPurchaseFinishedListener, "");
    }

    void complain(String message) {
        Log.e("InAppPurchase", "Error: " + message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    void setWaitScreen(boolean set) {
        if (set) {
            // pd_progressDialog must be created before this is called.
            pd_progressDialog.show();
        } else {
            pd_progressDialog.dismiss();
        }
    }

    /**
     * Applies the ad-free state the billing answers set: the banner shows while ads are not removed.
     */
    void loadData() {
        if (isAdRemoved) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        } else if (adView == null) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new MainAdFailureListener(this, adContainer));
        }
    }

    void saveData() {
        // Saves the static ad-free flag under "isAdRemoved".
        editor.putBoolean("isAdRemoved", isAdRemoved);
        editor.apply();
    }

    boolean verifyDeveloperPayload(Purchase purchase) {
        return true;
    }
}
