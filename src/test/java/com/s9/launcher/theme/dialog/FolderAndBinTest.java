/*
 * Exercises desktop folders and the Recycle Bin through DesktopHarness. Each test drives
 * long-press menus and name dialogs, then checks both the stored DesktopItemRecord rows and the
 * pixels the desktop draws. Folder children are written straight to the database under the parent
 * folder's name, so a rename is verified by those rows moving to the new name. Each test puts any
 * preference or file it needs in place before calling start. The bin test's file is removed after
 * every test.
 */
package com.s9.launcher.theme.dialog;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import data.db.DesktopItemRecord;
import desktop.CustomViews.DesktopHarness;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Desktop folders (FolderDialog, RenameFolderDialog, the folder image behind the purchase
 * check, which no stored setting passes) and the Recycle Bin (RecycleBinDialog, the full or empty bin icon), reached from
 * the desktop's long-press menus. Rules: folder names, rename moving the children.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderAndBinTest extends DesktopHarness {

    /**
     * nanoTime makes the name unique per run, so a leftover file from another run cannot stand in
     * for this one.
     */
    private final File binned = new File(FileUtils.getRecyceBin(), "FolderAndBinTest-" + System.nanoTime());

    @After
    public void removeBinnedFile() {
        // Runs even when a test fails before emptying the bin. delete on a missing file just
        // returns false.
        binned.delete();
    }

    /** A stored "isAdRemoved" key is no purchase: the banner stays and the folder image asks for one. */
    @Test
    public void folderIsCreatedShownAndItsImageNeedsAPurchaseNotAStoredKey() {
        // Written before start, so the home screen sees the key while it is being created.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("isAdRemoved", true).commit();
        start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.adContainer).getVisibility());
        menu(1, R.string.desktop_new_folder);
        answer("Work");
        // Slot 1 is the first free slot, since the Recycle Bin holds slot 0.
        assertEquals("AppFolderIcon", slotRow(1).type);
        assertEquals("Work", slotRow(1).label);
        // The drawn icon's middle pixel equals the centre of the stock folder drawable.
        assertEquals(centreOf(R.drawable.desktop_folder), iconPixel(1));

        tap(1);
        assertEquals("Work", shadowOf(latestDialog()).getTitle());
        assertEquals(home.getString(R.string.desktop_folder_is_empty), shadowOf(latestDialog()).getMessage());
        latestDialog().dismiss();

        menu(1, R.string.desktop_folder_image);
        ((GridView) shadowOf(latestDialog()).getView()).performItemClick(null, 2, 2);
        // Gives the work posted by the click time to run before the dialog is read.
        idle(500);
        assertEquals("Unlock Feature", shadowOf(latestDialog()).getTitle());
        // The stored image name and the drawn pixel are unchanged, so the pick did not apply
        // without a purchase.
        assertEquals("desktop_folder", slotRow(1).resIdName);
        assertEquals(centreOf(R.drawable.desktop_folder), iconPixel(1));
    }

    @Test
    public void folderNamesMustBeNewAndRenameMovesTheChildren() {
        installApp("com.test.maps", "Maps", 0xFF2E7D32);
        start();
        menu(1, R.string.desktop_new_folder);
        answer("Work");
        child("Maps", "com.test.maps");
        // Same package again. Position is the current child count, so the two children get 0 and
        // 1.
        child("Maps copy", "com.test.maps");

        menu(2, R.string.desktop_new_folder);
        // An empty name keeps the dialog open and sets an error on the field.
        answer("");
        assertEquals("Enter folder name", ((EditText) latestDialog().findViewById(R.id.et_userName)).getError().toString());
        menu(2, R.string.desktop_new_folder);
        // Desktop is the parent name the top-level rows are stored under, and the dialog refuses
        // it.
        answer("Desktop");
        assertEquals(home.getString(R.string.write_another_folder_name), ShadowToast.getTextOfLatestToast());
        menu(2, R.string.desktop_new_folder);
        answer("Work");
        assertEquals(home.getString(R.string.Shortcut_already_present), ShadowToast.getTextOfLatestToast());
        // Neither refused name placed anything in slot 2.
        assertEquals("AppEmpty", slotRow(2).type);

        menu(1, R.string.desktop_rename);
        // The bin's label also counts as a name in use, so the rename is refused and the label
        // stays Work.
        answer(home.getString(R.string.recycle_bin));
        assertEquals(home.getString(R.string.Shortcut_already_present), ShadowToast.getTextOfLatestToast());
        assertEquals("Work", slotRow(1).label);
        // The refused rename leaves its dialog open, so it is closed before the next menu.
        latestDialog().dismiss();

        menu(1, R.string.desktop_rename);
        answer("Play");
        assertEquals("Play", slotRow(1).label);
        assertEquals("Play", desktop.mViews.get(1).label);
        assertTrue(DesktopItemRecord.getAll("Work", "ASC").isEmpty());
        // Both children moved from Work to Play, and the drawn view took the new label too.
        assertEquals(2, DesktopItemRecord.getAll("Play", "ASC").size());

        tap(1);
        assertEquals(Arrays.asList((CharSequence) "Maps", "Maps copy"), menuItems());
        // Row 1 is Maps copy, whose info name is the activity the launch must start.
        shadowOf(latestDialog()).clickOnItem(1);
        assertEquals("com.test.maps.Main", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recycleBinEmptiesAndItsIconShowsFullOrEmpty() throws IOException {
        // The bin folder may not exist yet. mkdirs creates it so a file can be placed inside
        // before start.
        assertTrue(FileUtils.getRecyceBin().isDirectory() || FileUtils.getRecyceBin().mkdirs());
        new FileOutputStream(binned).close();
        start();
        // A non-empty bin at start selects the filled icon.
        assertEquals("recycle_bin_filled", slotRow(0).resIdName);
        assertEquals(centreOf(R.drawable.recycle_bin_filled), iconPixel(0));

        menu(0, R.string.empty_recycle_bin);
        // Declining keeps the file and the filled icon.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertTrue(binned.exists());
        assertEquals(centreOf(R.drawable.recycle_bin_filled), iconPixel(0));

        menu(0, R.string.empty_recycle_bin);
        assertEquals(home.getString(R.string.delete_all_files_dialog), shadowOf(latestDialog()).getMessage());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        assertFalse(binned.exists());
        // Emptying deletes the contents but keeps the folder, and the icon switches to the empty
        // drawable.
        assertTrue(FileUtils.getRecyceBin().isDirectory());
        assertEquals("recycle_bin", slotRow(0).resIdName);
        assertEquals(centreOf(R.drawable.recycle_bin), iconPixel(0));
    }

    /** Types the name into the open name dialog and presses Done. */
    private void answer(String name) {
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's work settle before callers read rows or toasts.
        idle(500);
    }

    /**
     * Saves an app row under the Work folder directly, without any menu. Its position is the
     * number of rows already there, so children are numbered from 0 in call order.
     */
    private static void child(String label, String pkg) {
        DesktopItemRecord record = new DesktopItemRecord();
        record.label = label;
        record.type = "AppIcon";
        record.pkg = pkg;
        // Launching the child starts this component, which the rename test checks.
        record.infoName = pkg + ".Main";
        record.parentFolder = "Work";
        record.position = DesktopItemRecord.getAll("Work", "ASC").size();
        record.save();
    }
}
