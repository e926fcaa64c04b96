package com.s9.launcher.theme.activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.s9.launcher.theme.model.AppInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: fake installed apps, the started home screen, its start menu items,
 * popups and dialogs, the main looper and the wallpaper set.
 */
public final class HomeTestKit {

    private HomeTestKit() {
    }

    static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs an app whose activity pkg.Main carries the filter of the categories given (launcher by default). */
    public static ComponentName install(String pkg, String label, String... categories) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        packages().installPackage(info);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        packages().addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        for (String category : categories.length == 0 ? new String[]{Intent.CATEGORY_LAUNCHER} : categories) {
            filter.addCategory(category);
        }
        ComponentName component = new ComponentName(pkg, activity.name);
        packages().addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Removes the app and its launcher filter (removePackage alone leaves the filter behind). */
    static void uninstall(String pkg) {
        packages().clearIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"));
        packages().removePackage(pkg);
    }

    static void broadcastPackage(MainActivity home, String action, String pkg) {
        home.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        idle(100);
    }

    static MainActivity home() {
        return home(new Intent(Intent.ACTION_MAIN));
    }

    /** Starts the home screen and lets its setup runnables run (short of the 2 s network fetches). */
    static MainActivity home(Intent intent) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(300);
        return home;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper while background work finishes, 10 s at most. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<String> labels(MainActivity home) {
        return labels(home.appList);
    }

    static List<String> labels(List<AppInfo> apps) {
        List<String> labels = new ArrayList<String>();
        for (AppInfo app : apps) {
            labels.add(app.label);
        }
        return labels;
    }

    /** The start menu cell of the app, after laying the list out. */
    static View appCell(MainActivity home, String label) {
        RecyclerView list = home.recyclerView_apps;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(labels(home).indexOf(label)).itemView;
    }

    /** Long-presses the app's cell, which must consume the press so no click follows. */
    static PopupWindow longPressApp(MainActivity home, String label) {
        assertTrue(appCell(home, label).performLongClick());
        return popup();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void tap(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        idle(100);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(100);
    }

    /** Keeps the wallpaper set: Robolectric 4.18.1's own WallpaperManager shadow needs a class SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        public static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }
}
