/*
 * Finishes the splash screen and starts MainActivity, passing on a referring package name when one
 * is found. Up to API 21 the name comes from the pkgeName extra. On later versions it comes from
 * the referrer host, accepted when it contains one of two substrings or equals one of three fixed
 * names, and it is also stored through FileUtils.setPkgName. With a name, the launch records the
 * time and a flag in default preferences and uses flags that hand the intent to an existing
 * MainActivity in the task.
 */
package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.s9.launcher.theme.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class SplashLaunchRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashLaunchRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // Called first; the code below still runs because finish only schedules the end of the
        // activity.
        splashActivity.finish();
        String referalString = null;

        // getReferrer exists only from API 22, so older versions read the extra instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            referalString = splashActivity.intent.getStringExtra("pkgeName");
        } else {
            // contains matches anywhere in the host, while the three equals checks need an exact
            // match.
            if (splashActivity.getReferrer() != null && (splashActivity.getReferrer().getHost().contains("computer.theme") || splashActivity.getReferrer().getHost().contains("launcher.theme") || splashActivity.getReferrer().getHost().equals(
                    "com.go.samsung.s7.edge.launcher") || splashActivity.getReferrer().getHost().equals(
                    "com.go.galaxy.s7.launcher") || splashActivity.getReferrer().getHost().equals(
                    "com.launcher.for.galaxy.s8.edge"))) {

                referalString = splashActivity.getReferrer().getHost();
            }
            // Only this branch saves the name; the extra read on older versions is passed on
            // without being stored.
            if (referalString != null) {
                FileUtils.setPkgName(splashActivity, referalString);
            }
        }

        if (referalString != null) {
            Intent intent = new Intent(splashActivity, MainActivity.class);
            intent.putExtra("pkgeName", referalString);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Formatted in the device's default locale and time zone as year-month-day with
            // 24-hour time.
            String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(splashActivity);
            SharedPreferences.Editor edit = sp.edit();

            edit.putString("onNewIntentCallTime", currentDateTimeString);
            edit.putBoolean("isNewIntentCall", true);

            // Both values are committed together in a single asynchronous apply.
            edit.apply();

            splashActivity.startActivity(intent);
            Log.i("SplashActivity999", "newIntent launch");
        } else {
            // Without a referring name, MainActivity starts with no extras and no flags.
            Intent intent = new Intent(splashActivity, MainActivity.class);
            splashActivity.startActivity(intent);
            Log.i("SplashActivity999", "simple launch");
        }
    }
}
