/*
 * Subclasses call start first, because the slot, touch and pixel helpers all read the controller,
 * home and desktop it fills in. Slot positions come from the grid size chosen in LauncherPrefs,
 * and slots run down each column before moving right. icon reproduces the icon's middle, so
 * touches and pixel reads hit the same spot. Each pixel read draws the whole desktop into a fresh
 * bitmap, so it reflects the current state. Dialogs are found through Robolectric's record of the
 * latest AlertDialog.
 */
package desktop.CustomViews;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.HomeTestKit;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;

import data.db.DesktopItemRecord;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the desktop tests: starts MainActivity as the app starts it, touches desktop
 * slots, reads the pixels the desktop draws and installs fake apps. Not a test by itself.
 */
public abstract class DesktopHarness {

    /**
     * Set by start. A test may pause, stop and destroy it, then call start again for a fresh home
     * screen.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity home;
    protected DesktopView desktop;

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected void start() {
        // A plain MAIN intent with no extras.
        start(new Intent(Intent.ACTION_MAIN));
    }

    protected void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        home = controller.get();
        // One second lets the posted layout and loading work run, so the desktop has its size.
        idle(1000);
        desktop = home.desktopView;
        // Fails early if the desktop was not laid out, since every slot position is a fraction of
        // its size.
        assertTrue(desktop.getWidth() > 0 && desktop.getHeight() > 0);
    }

    private int[] grid() {
        // The stored grid position indexes the grid_size array. An entry such as "4x5" splits into
        // 4 columns and 5 rows, after trimming spaces.
        String[] size = app().getResources().getStringArray(R.array.grid_size)[LauncherPrefs.getGridPos(app())].split("x");
        return new int[]{Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim())};
    }

    /** Middle of the icon the desktop draws for the slot, as x, y, icon size. */
    protected float[] icon(int slot) {
        int[] grid = grid();
        float cellWidth = desktop.getWidth() / (float) grid[0];
        float cellHeight = desktop.getHeight() / (float) grid[1];
        // The icon side is 48dp, capped at 60% of the smaller cell side. With cells of 120 by 160
        // px and 48dp = 144 px, the size is min(144, 72) = 72.
        float size = Math.min(FileUtils.convertDpToPixel(48, app()), Math.min(cellWidth, cellHeight) * 0.6f);
        float gap = FileUtils.convertDpToPixel(4, app());
        // slot / rows picks the column and slot % rows the row. With 5 rows, slot 7 is column 1,
        // row 2. y is the icon's middle, a 4dp gap below the cell top.
        return new float[]{(slot / grid[1]) * cellWidth + cellWidth / 2, (slot % grid[1]) * cellHeight + gap + size / 2, size};
    }

    protected int pixel(float x, float y) {
        // A new ARGB bitmap each call starts transparent, so a slot with nothing drawn reads
        // Color.TRANSPARENT.
        Bitmap picture = Bitmap.createBitmap(desktop.getWidth(), desktop.getHeight(), Bitmap.Config.ARGB_8888);
        desktop.draw(new Canvas(picture));
        // Coordinates are truncated to whole pixels.
        return picture.getPixel((int) x, (int) y);
    }

    protected int iconPixel(int slot) {
        float[] at = icon(slot);
        return pixel(at[0], at[1]);
    }

    protected int centreOf(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(app().getResources(), drawable);
        // Decodes the drawable at the test density and takes its middle pixel, the value compared
        // with iconPixel.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    protected void tap(int slot) {
        touch(slot, false);
    }

    protected void longPress(int slot) {
        touch(slot, true);
    }

    private void touch(int slot, boolean hold) {
        float[] at = icon(slot);
        long down = SystemClock.uptimeMillis();
        // Both events share one down time, so they form a single gesture.
        desktop.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Holding for 1000 ms before the up event exceeds the standard long-press timeout. 50 ms
        // stays a tap.
        idle(hold ? 1000 : 50);
        desktop.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Lets the click or menu work posted on release run.
        idle(500);
    }

    protected static AlertDialog latestDialog() {
        // Whatever AlertDialog was shown last, which may already have been closed by an earlier
        // step.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static List<CharSequence> menuItems() {
        return Arrays.asList(shadowOf(latestDialog()).getItems());
    }

    /** Long-presses the slot and picks the menu row with this text. */
    protected void menu(int slot, int itemText) {
        longPress(slot);
        // Matches on the row's text, so the helper works whatever order the menu lists its rows
        // in.
        int index = menuItems().indexOf(app().getString(itemText));
        // On a miss, the failure message lists the rows the menu did offer.
        assertTrue(menuItems() + " has " + app().getString(itemText), index >= 0);
        shadowOf(latestDialog()).clickOnItem(index);
        idle(500);
    }

    protected static DesktopItemRecord slotRow(int slot) {
        // Uses the slot number as the index into the ascending list of Desktop rows, so it relies
        // on one stored row per slot.
        return DesktopItemRecord.getAll("Desktop", "ASC").get(slot);
    }

    /** A launchable app pkg with activity pkg.Main whose icon is a square of one colour. */
    protected void installApp(String pkg, String label, int colour) {
        ShadowPackageManager packageManager = shadowOf(app().getPackageManager());
        ComponentName component = HomeTestKit.install(pkg, label);
        // Sets both the application icon and the activity icon, so either one the launcher loads
        // shows the colour.
        packageManager.setApplicationIcon(pkg, solid(colour));
        packageManager.addActivityIcon(component, solid(colour));
    }

    protected BitmapDrawable solid(int colour) {
        // 48 by 48 pixels of one colour, so any sampled pixel of the drawn icon equals that
        // colour.
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, colour);
        return new BitmapDrawable(app().getResources(), Bitmap.createBitmap(pixels, 48, 48, Bitmap.Config.ARGB_8888));
    }
}
