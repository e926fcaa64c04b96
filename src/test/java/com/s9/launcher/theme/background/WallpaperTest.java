/*
 * Drives the wallpaper flow end to end under Robolectric. The home screen's wallpapers entry
 * starts BackgroundSelection, whose grid is filled from the PNG files written into the service
 * stub's wallpaper_app/images folder. A picked cell starts FullScreenViewActivity, whose buttons
 * save, share and set the picture. The tests share that on-disk folder and FileProvider's static
 * root cache, so setUp empties the folder and both setUp and tearDown clear the cache.
 * WallpaperShadow keeps the bitmap that was set as wallpaper, so it can be compared with the one
 * the full view loaded.
 */
package com.s9.launcher.theme.background;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.HomeTestKit.WallpaperShadow;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.stub.ServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.s9.launcher.theme.activity.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper grid is filled from the album the wallpaper service (the local replacement
 * server) lists, and the full view of a picture sets it as wallpaper, shares it and saves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class WallpaperTest {

    /**
     * The Robolectric application, used throughout for preferences, permissions, strings and the
     * content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder served as the album. Each file in it becomes a grid cell, so its contents at test
     * start decide the cell count.
     */
    private final File images = new File(ServiceStub.ROOT, "wallpaper_app/images");

    @Before
    public void setUp() throws Exception {
        // mkdirs returns true only when it had to create the folder, which is then empty.
        // Otherwise the files left by an earlier test are listed and deleted.
        for (File old : images.mkdirs() ? new File[0] : images.listFiles()) {
            old.delete();
        }
        // As on a device, Pictures and the app's own files lie under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Clearing after moving the storage root makes FileProvider resolve its configured paths
        // against the new root instead of a cached one.
        forgetFileProviderRoots();
    }

    @After
    public void tearDown() throws Exception {
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the storage roots it first saw in a static cache; each test has its own storage folders. */
    private static void forgetFileProviderRoots() throws Exception {
        // Reached by reflection because the field is private. If the library renames it,
        // getDeclaredField throws NoSuchFieldException and every test fails in setUp.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void albumFillsGridAndFullViewSetsSharesAndSaves() throws Exception {
        for (String name : new String[]{"w1.png", "w2.png"}) {
            // Two 64x48 PNGs, so the grid expects exactly two cells and the full view a bitmap 64
            // pixels wide.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(images, name));
        }
        // Saving to Pictures and reading the shared file need storage permissions, so they are
        // granted before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_menu_wallpapers).performClick();
        // The menu click must start the wallpaper screen for a result. Its intent is replayed to
        // build BackgroundSelection.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        final BackgroundSelection grid = Robolectric.buildActivity(BackgroundSelection.class, opened.intent).setup().visible().get();
        // The album loads asynchronously, so the test polls until the grid is shown instead of
        // asserting at once.
        waitFor(() -> grid.gridView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.pbLoader.getVisibility());
        assertEquals(2, grid.gridView.getAdapter().getCount());

        GridView gridView = grid.gridView;
        // Position 1 is the second cell, which the next assertion expects to be w2.png.
        gridView.performItemClick(gridView.getAdapter().getView(1, null, gridView), 1, 1);
        ShadowActivity.IntentForResult picked = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(10, picked.requestCode);
        // The selected URL is the stored wallpaperHost plus the album path, so it follows whatever
        // host the preference holds.
        assertEquals(PreferenceManager.getDefaultSharedPreferences(app).getString("wallpaperHost", null) + "/wallpaper_app/images/w2.png", picked.intent.getStringExtra("selectedImage"));

        final FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, picked.intent).setup().visible().get();
        waitFor(() -> full.llSetWallpaper.getVisibility() == View.VISIBLE);
        // A width of 64 shows the full view decoded the file written above.
        assertEquals(64, full.bitmap.getWidth());

        // Download target: a folder named after the app under the public Pictures directory.
        // list() returns null while it does not exist, which the wait below allows for.
        final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
        full.llDownloadWallpaper.performClick();
        waitFor(() -> saved.list() != null && saved.list().length == 1);

        // Drops activities started earlier, so the peek below sees only what the share button
        // launches.
        shadowOf(full).clearNextStartedActivities();
        full.llShare.performClick();
        waitFor(() -> shadowOf(full).peekNextStartedActivity() != null);
        // The started intent carries the send intent as EXTRA_INTENT, as a chooser does, so the
        // stream is read from that inner intent.
        Intent send = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.s9.launcher.theme.fileprovider", stream.getAuthority());
        // Reading one byte through the content resolver shows the provider maps the URI back to
        // the saved file.
        assertTrue(app.getContentResolver().openInputStream(stream).read() >= 0);

        // A save that fails closes its dialog and says so.
        saved.renameTo(new File(saved.getPath() + ".old"));
        // A plain file now sits where the folder belongs, so the next save cannot write inside it.
        saved.createNewFile();
        full.llDownloadWallpaper.performClick();
        waitFor(() -> app.getString(R.string.toast_wallpaper_download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The save's dialog is dismissed on failure, not left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // So does a share whose file the file provider refuses.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("elsewhere"));
        // With storage moved to an unrelated temp directory and the cached roots dropped, the
        // saved file lies outside every provider root, so FileProvider refuses it.
        forgetFileProviderRoots();
        // Reset so the toast from the failed save cannot satisfy the wait for the share toast.
        ShadowToast.reset();
        full.llShare.performClick();
        waitFor(() -> app.getString(R.string.toast_wallpaper_shared_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        full.llSetWallpaper.performClick();
        // The shadow holds the very bitmap instance the full view decoded.
        assertSame(full.bitmap, WallpaperShadow.wallpaper);
        assertTrue(full.isFinishing());
        // Robolectric does not pass results between activities by itself, so the full view's
        // result code is fed back by hand. The grid then finishes with RESULT_OK.
        shadowOf(grid).receiveResult(picked.intent, shadowOf(full).getResultCode(), null);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
    }

    /** An empty album answers status false: an empty grid. A wrong wallpaper host: the error toast, spinner stays. */
    @Test
    public void emptyAlbumAndWrongHostShowNoPictures() throws Exception {
        // setUp left the album empty, so the grid is shown with zero cells and the spinner hidden.
        final BackgroundSelection empty = Robolectric.buildActivity(BackgroundSelection.class).setup().get();
        waitFor(() -> empty.gridView.getVisibility() == View.VISIBLE);
        assertEquals(0, empty.gridView.getAdapter().getCount());
        assertEquals(View.GONE, empty.pbLoader.getVisibility());

        String host = PreferenceManager.getDefaultSharedPreferences(app).getString("wallpaperHost", null);
        // Appending a path makes the album request miss. commit, unlike apply, writes
        // synchronously, so the next activity reads the new host.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("wallpaperHost", host + "/none").commit();
        final BackgroundSelection offline = Robolectric.buildActivity(BackgroundSelection.class).setup().get();
        waitFor(() -> app.getString(R.string.msg_wall_fetch_error).equals(ShadowToast.getTextOfLatestToast()));
        // On a failed fetch the spinner stays visible and the grid hidden, unlike the empty-album
        // case.
        assertEquals(View.VISIBLE, offline.pbLoader.getVisibility());
        assertEquals(View.GONE, offline.gridView.getVisibility());
    }
}
