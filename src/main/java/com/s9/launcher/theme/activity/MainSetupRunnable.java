/*
 * Carries out the main activity's startup work and stores each result directly in MainActivity
 * fields. It loads an icon background from the package that FileUtils.getPkgName names, creates
 * helpers, a billing thread and a loading dialog, and makes sure three folders exist on storage.
 * It then restores the ad counter, starts listening for signal strength, schedules two delayed
 * tasks, and wires the dock shortcuts and settings toggles to their listeners. It creates a dialog
 * and touches views, so it has to run on the UI thread after the activity's layout exists.
 */
package com.s9.launcher.theme.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.entity.StartMenuDao;
import com.s9.launcher.theme.dialogs.GpsHelper;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import data.utils.BitmapUtil;

class MainSetupRunnable implements Runnable {
    /**
     * Both fields point to the same MainActivity; the listeners created here reach it through
     * activity.
     */
    final MainActivity activity;
    final MainActivity mainActivity;

    MainSetupRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // A null package name skips the icon background step, and desktopView keeps whatever
        // background it already has.
        this.activity.pkgeName = FileUtils.getPkgName(this.activity);
        if (this.activity.pkgeName != null) {
            // Any failure while loading the other package's resources or its "blank" drawable is
            // logged, and startup continues.
            try {
                this.activity.resources = this.activity.getPackageManager().getResourcesForApplication(this.activity.pkgeName);
                this.activity.bg_id = this.activity.resources.getIdentifier("blank", "drawable", this.activity.pkgeName);
                this.activity.desktopView.setIconBg(BitmapUtil.drawableToBitmap(this.activity, BitmapUtil.getBitmapFromPKG(this.activity, this.activity.pkgeName, this.activity.bg_id),true));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // gps is created only once, so running setup again keeps the existing helper.
        if (this.activity.gps == null) {
            this.activity.gps = new GpsHelper(this.activity);
        }
        this.activity.openDesiredNotificationActivity();
        // Billing setup runs on its own thread and does not hold up the rest of this run.
        new Thread(new BillingSetupRunnable(this)).start();
        // The dialog is only built here, not shown. Because it is not cancelable, the back key
        // cannot close it once it is shown.
        this.activity.pd_progressDialog = new ProgressDialog(this.activity);
        this.activity.pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.pd_progressDialog.setMessage(" Please wait...");
        this.activity.pd_progressDialog.setCancelable(false);
        this.activity.pd_progressDialog.setTitle("Loading");
        // Recycle Bin, Documents and Music are created under /sdcard only when FileUtils reports
        // them missing, so later starts leave existing folders alone.
        if (!FileUtils.getRecyceBin().exists()) {
            FileUtils.mkDir(this.activity, "/sdcard", "Recycle Bin");
        }
        if (!FileUtils.getDocumentsFolder().exists()) {
            FileUtils.mkDir(this.activity, "/sdcard", "Documents");
        }
        if (!FileUtils.getMusicFolder().exists()) {
            FileUtils.mkDir(this.activity, "/sdcard", "Music");
        }
        // adCount reads as 0 when it has never been stored.
        this.activity.count = this.activity.sharedPreferences.getInt("adCount", 0);
        this.activity.loadListView();
        
        if (Build.VERSION.SDK_INT >= 19) {
            // The notification settings row is shown only on API 19 and above.
            this.activity.findViewById(R.id.rl_notification_settings).setVisibility(View.VISIBLE);
        }
        this.activity.mPhoneStatelistener = new SignalStrengthListener();
        this.activity.mPhoneStatelistener.setImageView(this.activity.iv_gsmSignalInfo);
        this.activity.mTelephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // If there is no telephony service, both signal updates and the operator name label are
        // skipped.
        if (this.activity.mTelephonyManager != null) {
            this.activity.mTelephonyManager.listen(this.activity.mPhoneStatelistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            // A SecurityException while reading the operator name is logged, and the label keeps
            // its previous text.
            try{
            String networkOperatorName = this.activity.mTelephonyManager.getNetworkOperatorName();
            if (networkOperatorName != null) {
                ((TextView) this.activity.findViewById(R.id.tv_operator_name)).setText(networkOperatorName);
            }
            }catch (SecurityException e){
                e.printStackTrace();
            }
        }
        this.activity.startMenuDAO = new StartMenuDao();
        this.activity.getBrightness();
        // Both tasks are posted on grid_layout's handler, so they run on the UI thread:
        // FetchResponseRunnable after about 2 s and LocationSyncRunnable after about 6 s.
        this.activity.grid_layout.postDelayed(new FetchResponseRunnable(this), 2000L);
        this.activity.grid_layout.postDelayed(new LocationSyncRunnable(this), 6000L);
        // Each dock shortcut gets a tap listener and a long-press listener, and each listener is
        // built with this runnable.
        this.activity.tv_msgs.setOnClickListener(new MessageAppClickListener(this));
        this.activity.tv_msgs.setOnLongClickListener(new MessageAppLongClickListener(this));
        this.activity.tv_call.setOnClickListener(new CallAppClickListener(this));
        this.activity.tv_call.setOnLongClickListener(new CallAppLongClickListener(this));
        this.activity.chrome.setOnClickListener(new ChromeClickListener(this));
        this.activity.chrome.setOnLongClickListener(new ChromeLongClickListener(this));
        this.activity.tv_store.setOnClickListener(new OpenStoreClickListener(this));
        this.activity.tv_store.setOnLongClickListener(new StoreLongClickListener(this));
        this.activity.tv_camera.setOnClickListener(new OpenCameraClickListener(this));
        this.activity.tv_camera.setOnLongClickListener(new CameraLongClickListener(this));
        this.activity.folder_opened.setOnClickListener(new FileExplorerClickListener(this));
        // Each toggle is set from LauncherPrefs before it gets its listener, so restoring the
        // saved state does not fire the listener.
        final ToggleButton cb_navKeys = (ToggleButton) this.activity.findViewById(R.id.cb_nav_keys);
        // A false pref leaves the toggle at its layout default rather than unchecking it.
        if (LauncherPrefs.getNavKeysEnabled(this.activity)) {
            cb_navKeys.setChecked(true);
        }
        cb_navKeys.setOnCheckedChangeListener(new NavKeysCheckedListener(this, cb_navKeys));
        final ToggleButton cb_hideWidgets = (ToggleButton) this.activity.findViewById(R.id.cb_hide_desktop_widget);
        if (LauncherPrefs.getHideWidgetsEnabled(this.activity)) {
            cb_hideWidgets.setChecked(true);
        }
        cb_hideWidgets.setOnCheckedChangeListener(new HideWidgetCheckedListener(this, cb_hideWidgets));
        ToggleButton cb_pushNoti = (ToggleButton) this.activity.findViewById(R.id.cb_push_noti);
        if (LauncherPrefs.getPushNotiEnabled(this.activity)) {
            cb_pushNoti.setChecked(true);
        }
        cb_pushNoti.setOnCheckedChangeListener(new PushNotiCheckedListener(this));
        final ToggleButton cb_hiddenApps = (ToggleButton) this.activity.findViewById(R.id.cb_hide_apps);
        // This toggle, unlike the ones guarded by if, is set to the pref either way, so a false
        // pref unchecks it even when the layout checks it.
        cb_hiddenApps.setChecked(LauncherPrefs.getShowHiddenApps(this.activity));
        cb_hiddenApps.setOnCheckedChangeListener(new HideAppsCheckedListener(this, cb_hiddenApps));
        ToggleButton cb_startLauncher = (ToggleButton) this.activity.findViewById(R.id.cb_start_launcher);
        if (LauncherPrefs.getStartLauncherEnabled(this.activity)) {
            cb_startLauncher.setChecked(true);
        }
        cb_startLauncher.setOnCheckedChangeListener(new StartLauncherSwitchListener(this));
        final ToggleButton cb_lockFileManager = (ToggleButton) this.activity.findViewById(R.id.cb_lock_file_manager);
        cb_lockFileManager.setChecked(LauncherPrefs.getLockFileManager(this.activity));
        cb_lockFileManager.setOnCheckedChangeListener(new LockFileManagerCheckListener(this, cb_lockFileManager));
        ToggleButton cb_tempUnit = (ToggleButton) this.activity.findViewById(R.id.cb_temp_unit);
        if (LauncherPrefs.getFahrenheitUnit(this.activity)) {
            cb_tempUnit.setChecked(true);
        }
        cb_tempUnit.setOnCheckedChangeListener(new FahrenheitUnitCheckListener(this));
        // Long-pressing the widget area, the time block or the weather block each opens its own
        // handler.
        this.activity.findViewById(R.id.rl_desktop_widgets).setOnLongClickListener(new DesktopWidgetLongClickListener(this));
        this.activity.findViewById(R.id.ll_time).setOnLongClickListener(new DesktopWidgetHideListener(this));
        this.activity.findViewById(R.id.ll_weather).setOnLongClickListener(new DesktopWidgetHoldListener(this));
        this.activity.arrangeDesktopItemsList();
    }
}
