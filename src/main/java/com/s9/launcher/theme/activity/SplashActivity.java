/*
 * Shows a splash screen, then starts MainActivity. onCreate posts SplashStartupRunnable on the
 * icon view after waitTime. When the intent has no pkgeName extra, that runnable calls startup,
 * which stores any screen extra in default preferences and posts SplashLaunchRunnable after
 * splashTime; onNewIntent calls startup directly. Both runnables read the intent field, so it must
 * be set before either of them runs.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.s9.launcher.theme.R;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity999";
    /**
     * Delay in ms before the launch runnable; the startup runnable sets it to 0.
     */
    protected int splashTime = 1500;
    /**
     * Delay in ms before the startup runnable; on API 23 and above it is 3500 while
     * isAppLoadingFirstTime is unset or true.
     */
    protected int waitTime = 2500;
    Intent intent = null;
    /**
     * Kept in a field so onNewIntent can cancel this same instance with removeCallbacks.
     */
    private final Runnable startupRunnable = new SplashStartupRunnable(this);

    private void launchMainActivity() {
        findViewById(R.id.iv_app_icon).postDelayed(new SplashLaunchRunnable(this), splashTime);
    }


    /**
     * Reads "screen" from the intent field, which onNewIntent replaces. A null value is not stored.
     */
    final void startup() {
        if (intent.hasExtra("screen")) {
            String type = intent.getStringExtra("screen");
            if (type != null) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("screen", type);
                editor.apply();
            }
        }

        launchMainActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        setContentView(R.layout.splash_screen);

        // Below API 23, waitTime keeps its initial 2500.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            if (sp.getBoolean("isAppLoadingFirstTime", true)) {
                waitTime = 3500;
            } else
                waitTime = 2500;
        }

        Log.i(TAG, "wait Time= " + waitTime);

        // Must be assigned before the posted runnable fires, since both runnables read this field.
        intent = getIntent();

        Log.i(TAG, "pkgeName()" + intent.hasExtra("pkgeName") + " value: " + intent.getStringExtra("pkgeName"));

        // For example, a first launch on API 23 without pkgeName reaches the launch after 3500 ms
        // plus a splashTime of 0.
        findViewById(R.id.iv_app_icon).postDelayed(startupRunnable, waitTime);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");

        this.intent = intent;
        // Skips waitTime, and the pending startup runnable is dropped so startup runs once. The
        // launch still waits splashTime: 1500 ms unless the startup runnable has already set it to 0.
        findViewById(R.id.iv_app_icon).removeCallbacks(startupRunnable);
        startup();
        Log.i(TAG, "onNewIntent Startup");
    }
}
