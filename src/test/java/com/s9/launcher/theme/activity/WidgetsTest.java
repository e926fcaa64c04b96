/*
 * Robolectric tests that open the start menu's Widgets dialog, tick or clear its boxes and check
 * the widget views and DesktopItemRecord widget rows that result. System values come from shadows:
 * StatFs for storage, ActivityManager memory info for RAM, ACTION_BATTERY_CHANGED broadcasts for
 * the battery, and the Songs content provider with ShadowMediaPlayer for music. The
 * package-private helpers start, applyWidgets, text and assertIcon are shared with WeatherTest, so
 * a change to them touches both classes.
 */
package com.s9.launcher.theme.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.s9.launcher.theme.R;

import app.widgets.MusicWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import data.db.DesktopItemRecord;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static com.s9.launcher.theme.activity.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Desktop widgets: the Widgets dialog of the start menu settings adds and removes the battery,
 * storage, RAM, weather and music widgets, and they show the live values of the system.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Bytes in one GB as the widgets count it, 1024³.
     */
    private static final long GB = 1024L * 1024 * 1024;

    @Test
    public void widgetsAreAddedShowLiveValuesAndAreRemoved() {
        // 4096-byte blocks: 4 GB in all, 1 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1048576, 262144, 262144);
        // RAM is 4 GB total with 1.5 GB free, so the widget shows 4 − 1.5 = 2.50 GB used.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4 * GB;
        memory.availMem = 3 * GB / 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        MainActivity home = start();

        int[] boxes = {R.id.cb_battery_widget, R.id.cb_storage_widget, R.id.cb_ram_widget, R.id.cb_weather_widget};
        applyWidgets(home, true, boxes);
        // Four ticked boxes give four widget rows; storage shows 262144 free blocks × 4096 bytes =
        // 1.00 GB.
        assertEquals(4, DesktopItemRecord.getWidgets().size());
        assertEquals("1.00 GB", text(home.desktopView, R.id.tv_free_space));
        assertEquals("4.00 GB", text(home.desktopView, R.id.tv_total_space));
        assertEquals("2.50 GB", text(home.desktopView, R.id.tv_usedRam));
        assertEquals("4.00 GB", text(home.desktopView, R.id.tv_totalRam));
        assertNotNull(home.desktopView.findViewById(R.id.iv_refresh_weather_loc));

        // Status 2 is the BatteryManager charging value, shown as Charging with the charging icon.
        battery(2, 57);
        assertEquals("57%", text(home.desktopView, R.id.tv_battery));
        assertEquals("Charging", text(home.desktopView, R.id.tv_battery_info));
        assertIcon(R.drawable.battery_charging, home.desktopView.findViewById(R.id.iv_battery));

        // Clearing the same boxes deletes the rows and views and nulls each widget field on the
        // activity.
        applyWidgets(home, false, boxes);
        assertTrue(DesktopItemRecord.getWidgets().isEmpty());
        for (int id : new int[]{R.id.tv_battery, R.id.tv_free_space, R.id.tv_usedRam, R.id.tv_weather_loc}) {
            assertNull(home.desktopView.findViewById(id));
        }
        assertNull(home.batteryWidget);
        assertNull(home.storageWidget);
        assertNull(home.ramWidget);
        assertNull(home.weatherWidget);
    }

    @Test
    public void batteryWidgetShowsEarlierFullThenDischargingThenNoExtras() {
        MainActivity home = start();
        // Status 5 (full) at 100 is sent before the widget exists, yet the widget shows it once
        // added.
        battery(5, 100);
        applyWidgets(home, true, R.id.cb_battery_widget);
        assertEquals("100%", text(home.desktopView, R.id.tv_battery));
        assertEquals("Battery Full", text(home.desktopView, R.id.tv_battery_info));

        // Status 3 is discharging; at 15% the low-battery icon is used.
        battery(3, 15);
        assertEquals("15%", text(home.desktopView, R.id.tv_battery));
        assertEquals("Discharging", text(home.desktopView, R.id.tv_battery_info));
        assertIcon(R.drawable.battery_low, home.desktopView.findViewById(R.id.iv_battery));

        // A broadcast with no extras gives 0% and keeps the Discharging text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        idle(0);
        assertEquals("0%", text(home.desktopView, R.id.tv_battery));
        assertEquals("Discharging", text(home.desktopView, R.id.tv_battery_info));
    }

    @Test
    public void noWidgetCoversTheDesktopClockAndWeather() {
        MainActivity home = start();
        applyWidgets(home, true, R.id.cb_search_widget, R.id.cb_time_widget, R.id.cb_battery_widget,
                R.id.cb_storage_widget, R.id.cb_weather_widget, R.id.cb_ram_widget, R.id.cb_music_widget);
        // All seven boxes give seven child views on the desktop.
        assertEquals(7, home.desktopView.getChildCount());
        // The clock-and-weather block must have a size, and no widget's window rectangle may
        // overlap it.
        Rect clockAndWeather = bounds(home.findViewById(R.id.rl_desktop_widgets));
        assertFalse(clockAndWeather.isEmpty());
        for (int i = 0; i < 7; i++) {
            assertFalse(Rect.intersects(clockAndWeather, bounds(home.desktopView.getChildAt(i))));
        }
    }

    /** The stored songs show; a song that ends moves on, and a next song that can't be opened is not started. */
    @Test
    public void musicWidgetShowsTheSongsAndStartsNoSongThatFailedToOpen() throws Exception {
        // Only a.mp3 gets media info, so b.mp3 cannot be opened by the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/a.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Registers Songs under the "media" authority so the widget's query returns Alpha and
        // Beta.
        Robolectric.buildContentProvider(Songs.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        MainActivity home = start();
        applyWidgets(home, true, R.id.cb_music_widget);
        waitFor(() -> "Alpha".equals(text(home.desktopView, R.id.music_tv)));
        home.desktopView.findViewById(R.id.play_iv).performClick();
        // The widget's private mediaPlayer is read by reflection to check its shadow state.
        Field field = MusicWidget.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(home.mMusicWidget));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // With invalid-state calls emulated, Alpha's completion moves on to Beta, which cannot be
        // opened, so the player ends IDLE and is not started.
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
    }

    /** The media store's songs: Alpha's file opens, Beta's doesn't. */
    public static class Songs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so each six-value row must
            // match that projection's length.
            MatrixCursor songs = new MatrixCursor(projection);
            songs.addRow(new Object[]{1L, "Ann", "Alpha", "/sdcard/Music/a.mp3", "a.mp3", 1000L});
            songs.addRow(new Object[]{2L, "Bob", "Beta", "/sdcard/Music/b.mp3", "b.mp3", 1000L});
            return songs;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Builds a fully set-up home activity and idles once before returning it.
     */
    static MainActivity start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return home;
    }

    /** Start button → Widgets, sets the given boxes to {@code checked}, OK. */
    static void applyWidgets(MainActivity home, boolean checked, int... boxes) {
        // The start button toggles the menu, so it is only clicked while the settings panel is
        // hidden.
        if (home.ll_launcher_settings.getVisibility() != View.VISIBLE) {
            home.findViewById(R.id.tv_start).performClick();
        }
        home.findViewById(R.id.tv_menu_widgets).performClick();
        // The Widgets dialog is the latest AlertDialog shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int box : boxes) {
            ((CheckBox) dialog.findViewById(box)).setChecked(checked);
        }
        // OK applies the boxes and must close the dialog.
        dialog.findViewById(R.id.tv_ok).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    /**
     * Window coordinates put views with different parents in one space, so their rectangles can be
     * compared.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void assertIcon(int drawable, View view) {
        // Compares the resource id the ImageView's drawable was created from.
        assertEquals(drawable, shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
    }

    /**
     * Scale 100 makes the level a percentage directly, so level 57 shows as 57%; idling afterwards
     * lets the receivers run.
     */
    private static void battery(int status, int level) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", status).putExtra("level", level).putExtra("scale", 100));
        idle(0);
    }
}
