/*
 * Decides whether to open the home screen or ask the user to change the default home app.
 * launchHomeOrClearDefaultsDialog resolves the home intent and sorts the result into one of three
 * states. Only a default that belongs to another app leads to showClearDefaultsDialog, whose "yes"
 * button goes to SetLauncherClickListener. That listener opens a settings screen and falls back to
 * setDefLauncher, which briefly enables FakeLauncher so the system home chooser comes up.
 */
package com.s9.launcher.theme.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.s9.launcher.theme.R;

import java.util.List;

public class DefaultLauncherHelper {

    enum HomeState {
        GEL_IS_DEFAULT, OTHER_LAUNCHER_IS_DEFAULT, NO_DEFAULT
    }

    /**
     * The resolved default counts as this app's own home only when both this package and this
     * class match it.
     */
    public static final String LAUNCHER_CLASS = "com.android.launcher.launcher3.Launcher";
    public static final String LAUNCHER_PACKAGE = "com.android.launcher";
    Activity activity;

    public DefaultLauncherHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Matches on package and class name, because separate queries return separate ResolveInfo
     * objects.
     */
    private boolean inResolveInfoList(ResolveInfo resolveInfo, List<ResolveInfo> resolveInfos) {
        for (ResolveInfo i : resolveInfos) {
            if (i.activityInfo.name.equals(resolveInfo.activityInfo.name) && i.activityInfo.packageName.equals(resolveInfo.activityInfo.packageName))
                return true;
        }
        return false;
    }

    /**
     * FakeLauncher is enabled before the home intent fires, so the system sees an extra home
     * candidate and shows its chooser instead of going straight to the default. The component is
     * disabled again right after, and DONT_KILL_APP keeps this process alive through both changes.
     */
    final void setDefLauncher(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName cn = new ComponentName(context, FakeLauncher.class);
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(selector);
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    @SuppressLint("NewApi")
    private void showClearDefaultsDialog(ResolveInfo resolveInfo) {
        Intent intent;
        // Home settings is used only on Lollipop and later, and only when some activity handles
        // it. Otherwise the app-details page of the current default launcher opens, where its
        // defaults can be cleared.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && (activity.getPackageManager().resolveActivity(new Intent(android.provider.Settings.ACTION_HOME_SETTINGS), 0) != null))
            intent = new Intent(android.provider.Settings.ACTION_HOME_SETTINGS);
        else
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", resolveInfo.activityInfo.packageName, null));
        AlertDialog dialog = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(activity, R.style.AlertDialogCustom)).setTitle("Launcher Settings").setMessage("Do you want to change the default launcher?").setNegativeButton(activity.getString(R.string.no), new CancelDialogListener(this)).setPositiveButton(activity.getString(R.string.yes), new SetLauncherClickListener(this, intent)).create();
        dialog.show();
    }
    public boolean launchHomeOrClearDefaultsDialog() {
        Intent intentResolveDefault = new Intent(Intent.ACTION_MAIN);
        intentResolveDefault.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intentResolveDefault, 0);
        boolean GELIsDefaultLauncher = LAUNCHER_PACKAGE.equals(resolveInfo.activityInfo.applicationInfo.packageName) && LAUNCHER_CLASS.equals(resolveInfo.activityInfo.name);
        HomeState homeState;
        // Any other resolved entry counts as a default only if it also appears among the installed
        // home activities. An entry missing from that list, such as a chooser, gives NO_DEFAULT.
        if (GELIsDefaultLauncher) {
            homeState = HomeState.GEL_IS_DEFAULT;
        } else if (resolveInfo != null && resolveInfo.activityInfo != null && inResolveInfoList(resolveInfo, activity.getPackageManager().queryIntentActivities(intentResolveDefault, 0))) {
            homeState = HomeState.OTHER_LAUNCHER_IS_DEFAULT;
        } else {
            homeState = HomeState.NO_DEFAULT;
        }
        // A foreign default shows the dialog and returns false. Both other states start the home
        // intent in a new task and return true.
        switch (homeState) {
            case OTHER_LAUNCHER_IS_DEFAULT:
                showClearDefaultsDialog(resolveInfo);
                return false;
            case NO_DEFAULT:
            case GEL_IS_DEFAULT:
            default:
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
        }
    }
}
