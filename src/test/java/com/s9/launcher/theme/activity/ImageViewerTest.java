/*
 * Tests ImageViewerActivity with real files under a shadowed external storage folder and native
 * graphics, so pixels can be drawn and read back. Each test gets a fresh album of three picture
 * files and one text file from makeAlbum, which removeAlbum deletes afterwards. A real PNG is
 * written only where a test needs pixels, since the other files hold just their own names as
 * bytes.
 */
package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.s9.launcher.theme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static com.s9.launcher.theme.activity.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewer the file manager opens for a picture (extra "image_path"): it pages
 * through the pictures of that folder, shares the one shown and shows its properties.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

    /**
     * Set by makeAlbum before each test and read by removeAlbum after it.
     */
    private File album;

    @Before
    public void makeAlbum() throws IOException {
        new File("/sdcard").mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        // The nanoTime suffix gives each run its own folder, so files left behind by an earlier
        // run cannot join the listing.
        album = new File("/sdcard", "ImageViewerTest-" + System.nanoTime());
        album.mkdir();
        // notes.txt must never show up among the pictures. The picture files here are not valid
        // images.
        for (String name : new String[]{"beach.jpg", "hill.png", "notes.txt", "town.gif"}) {
            try (FileOutputStream out = new FileOutputStream(new File(album, name))) {
                out.write(name.getBytes("UTF-8"));
            }
        }
    }

    @After
    public void removeAlbum() {
        for (File f : album.listFiles()) {
            f.delete();
        }
        album.delete();
    }

    @Test
    public void pagesThroughTheFoldersPicturesSharesOneAndShowsItsProperties() throws Exception {
        String hill = new File(album, "hill.png").getAbsolutePath();
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(hill)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageViewerActivity viewer = open(hill);
        // Compared as sets because only membership is asserted, not order. The text file must be
        // left out.
        assertEquals(new HashSet<>(Arrays.asList(hill, album + "/beach.jpg", album + "/town.gif")), new HashSet<>(viewer.image_paths));
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(hill, viewer.image_paths.get(pager.getCurrentItem()));
        // The picture decodes in the background, so the test polls until the pager's centre pixel
        // turns red.
        waitFor(() -> centre(pager) == Color.RED);

        // Wraps round to the first page. From page 2 of 3, (2 + 1) % 3 is 0.
        int next = (pager.getCurrentItem() + 1) % 3;
        pager.setCurrentItem(next);
        idle(0);
        String shown = viewer.image_paths.get(next);
        viewer.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a file provider URI under the "external" root, followed by the
        // album folder and the file name.
        assertEquals("content://com.s9.launcher.theme.fileprovider/external/" + album.getName() + "/" + new File(shown).getName(), stream.toString());

        viewer.findViewById(R.id.iv_detail).performClick();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Only the start of the message is checked: name, path and a file type line.
        assertTrue(message, message.startsWith("Name: " + new File(shown).getName() + "\nPath: " + shown + "\nType: File"));
    }

    /** No path, or a path whose folder can't be listed. */
    @Test
    public void withoutAPictureOrItsFolderItWarnsAndHasNothingToShareOrShow() {
        // Covers a null path and a path inside a folder that does not exist, so its listing fails.
        for (String path : new String[]{null, album + "/gone/beach.jpg"}) {
            // Clears earlier toasts so the toast check reads only this run's toast.
            ShadowToast.reset();
            ImageViewerActivity viewer = open(path);
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
            viewer.findViewById(R.id.iv_share).performClick();
            viewer.findViewById(R.id.iv_detail).performClick();
            // With nothing loaded, share must start no activity and details must show no dialog.
            assertNull(shadowOf(viewer).getNextStartedActivity());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    /** The middle pixel of the page the pager shows, as drawn. */
    private static int centre(View pager) {
        // Needs a laid-out pager. open() makes the activity visible, so width and height are not
        // zero.
        Bitmap picture = Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888);
        pager.draw(new Canvas(picture));
        // For a 480 × 800 pager this reads the pixel at (240, 400).
        return picture.getPixel(pager.getWidth() / 2, pager.getHeight() / 2);
    }

    private ImageViewerActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("image_path", path);
        // visible() attaches the window, which lays out the pager before the test draws it.
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().visible().get();
        idle(0);
        return viewer;
    }
}
