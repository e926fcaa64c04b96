/*
 * Picks the action by view id, so the start button and every menu item must have this listener set
 * and carry one of the handled ids. The start button opens or closes the menu depending on its
 * visibility at the moment of the click. Ids that are not listed fall through and do nothing.
 */
package com.s9.launcher.theme.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.DesktopShortcutsDialog;
import com.s9.launcher.theme.dialog.GridSizeDialog;
import com.s9.launcher.theme.dialog.InfoDialog;
import com.s9.launcher.theme.dialog.PurchaseDialog;
import com.s9.launcher.theme.dialog.RateAppDialog;
import com.s9.launcher.theme.dialog.WidgetsDialog;

/**
 * The task bar start button (opens or closes the launcher settings menu) and the items of that
 * menu. Dialogs open over the menu, whose closing applies grid changes; screens close it first.
 */
class SettingsMenuClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    SettingsMenuClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = mainActivity;
        switch (view.getId()) {
            case R.id.tv_start:
                // Visibility is checked at click time, so a menu that other code hid opens again
                // on the next tap.
                if (activity.ll_launcher_settings.getVisibility() == View.VISIBLE) {
                    activity.hideLauncherSettingsMenu();
                } else {
                    activity.showLauncherSettingsMenu();
                }
                break;
            case R.id.rl_notification_settings:
                // Some devices have no screen for this settings action, and the failure is caught
                // and shown as a long toast.
                try {
                    activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.mobile_doesnt_allow, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_menu_grid_size:
                new GridSizeDialog(activity).showDialog();
                break;
            case R.id.tv_menu_desktop_shortcuts:
                // The dialog receives the activity's shared preferences and editor together with
                // the activity itself.
                new DesktopShortcutsDialog(activity, activity.sharedPreferences, activity.editor).showDialog();
                break;
            case R.id.tv_menu_widgets:
                // A new dialog each time: a reused one would keep the earlier flags.
                new WidgetsDialog(activity).showDialog();
                break;
            case R.id.tv_menu_rate:
                new RateAppDialog(activity).showDialog();
                break;
            case R.id.tv_menu_remove_ads:
                new PurchaseDialog(activity, "Remove Ads", activity.getString(R.string.home_remove_ads_question), "no_ads", activity.editor).showDialog();
                break;
            case R.id.tv_menu_info:
                new InfoDialog(activity, false).showDialog();
                break;
            case R.id.tv_menu_change_pin:
                // Changing asks for the old PIN; with none stored, one is set.
                activity.hideLauncherSettingsMenu();
                // isSetPin is computed from the stored value at click time; for example, with
                // hideAppPin absent or empty it is true.
                activity.startActivity(new Intent(activity, HideAppSetPin.class).putExtra("isSetPin", activity.sharedPreferences.getString("hideAppPin", "").isEmpty()));
                break;
            case R.id.tv_menu_themes:
                activity.hideLauncherSettingsMenu();
                // true selects themes here, and false below selects the app store, through the
                // same openThemes call.
                activity.openThemes(true);
                break;
            case R.id.tv_menu_apps_store:
                activity.hideLauncherSettingsMenu();
                activity.openThemes(false);
                break;
            case R.id.tv_menu_live_wallpapers:
                activity.hideLauncherSettingsMenu();
                // openLiveWallpapers is reused with a string key: "LiveWallpaper" here and
                // "AppLockScreen" for the app lock item.
                activity.openLiveWallpapers("LiveWallpaper");
                break;
            case R.id.tv_menu_app_lock:
                activity.hideLauncherSettingsMenu();
                activity.openLiveWallpapers("AppLockScreen");
                break;
            case R.id.tv_menu_wallpapers:
                activity.hideLauncherSettingsMenu();
                activity.openWallpapers();
                break;
            default:
                break;
        }
    }
}
