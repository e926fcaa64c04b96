/*
 * Each test builds MainActivity on a fresh folder under /sdcard, drives the explorer fragment
 * through the UI helpers and then checks the files on disk, the listed rows, toasts and dialogs.
 * The fields home, work and background are shared by every helper. AsyncTask work only runs when
 * settle() calls background.runAll(), so each UI step is followed by settle(). The helpers that
 * read the explorer (title, rows, row, tap, select, operation) need it open first, through openAt,
 * quickAccess or the folder button.
 */
package com.s9.launcher.theme.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file manager: opened from the task bar's folder button (storage permission, PIN lock),
 * This PC, browsing and opening files, and the file operations of its popups, each run on files the
 * test makes under /sdcard (the app's storage), then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    /**
     * AsyncTasks are routed here by startHome, and a queued task stays unrun until runAll(), which
     * lets settle() decide when background work happens.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private MainActivity home;
    private File work;

    /**
     * The order matters: storage and the executor are set before the activity is built, so
     * AsyncTasks started during its start-up are queued here and later runAll() calls run them;
     * settle(7) then lets that start-up work and its posts finish.
     */
    @Before
    public void startHome() {
        File sdcard = new File("/sdcard");
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The bin is emptied before the activity starts, so files left by an earlier test neither
        // show up in it nor affect the bin icon that
        // deleteMovesToTheBinThenDeletingInsideTheBinIsForGood checks.
        clear(FileUtils.getRecyceBin());
        // The nanoTime suffix gives each test its own folder, so rows() lists only what that test
        // wrote.
        work = new File(sdcard, "FileManagerTest-" + System.nanoTime());
        assertTrue(work.mkdir());
        home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle(7);
    }

    @After
    public void cleanUp() {
        // The executor is shut down before the folders are cleared, and it runs nothing after
        // shutdownNow().
        background.shutdownNow();
        clear(work);
        work.delete();
        clear(FileUtils.getRecyceBin());
    }

    @Test
    public void opensAfterTheStoragePermissionBrowsesOpensFilesAndBackLeaves() throws IOException {
        new File(work, "sub").mkdir();
        write(new File(work, "pic.png"), "png");
        write(new File(work, "notes.txt"), "text");

        home.findViewById(R.id.folder_opened).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The activity asked with code 38, and the same code is handed back below with the grant.
        assertEquals(38, asked.requestCode);
        assertArrayEquals(MainActivity.STORAGE_PERMISSION, asked.requestedPermissions);
        // No explorer fragment exists until the permission result arrives.
        assertNull(explorer());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        // The grant is set on the application first, then the result callback is called by hand
        // with a grant for each entry, since the test itself has to deliver the answer.
        home.onRequestPermissionsResult(38, MainActivity.STORAGE_PERMISSION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle(1);
        assertEquals("This PC", title());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_explorer).getVisibility());
        assertEquals(View.GONE, home.desktopView.getVisibility());

        quickAccess("Internal storage");
        tap(work.getName());
        assertEquals(work.getAbsolutePath(), title());
        // The expected order puts the folder before the files and then lists the files by name.
        assertEquals(Arrays.asList("sub", "notes.txt", "pic.png"), rows());
        tap("pic.png");
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // An image is opened in ImageViewerActivity with its absolute path in "image_path", while
        // the text file below goes out as ACTION_VIEW with a fileprovider content URI and a
        // text/plain type.
        assertEquals(new File(work, "pic.png").getAbsolutePath(), viewer.getStringExtra("image_path"));
        tap("notes.txt");
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("com.s9.launcher.theme.fileprovider", view.getData().getAuthority());
        tap("sub");
        assertEquals(new File(work, "sub").getAbsolutePath(), title());

        // The three backs walk sub to work, work to Internal storage, then Internal storage to
        // This PC; a fourth back closes the explorer and shows the desktop again.
        home.onBackPressed();
        home.onBackPressed();
        home.onBackPressed();
        settle(1);
        assertEquals("This PC", title());
        home.onBackPressed();
        settle(1);
        assertNull(explorer());
        assertEquals(View.GONE, home.findViewById(R.id.fl_explorer).getVisibility());
        assertEquals(View.VISIBLE, home.desktopView.getVisibility());
    }

    @Test
    public void lockedFileManagerOpensOnlyWithThePin() {
        // The lock is switched on and the PIN stored under "hideAppPin"; the permission is granted
        // too, so the PIN dialog is the only gate left.
        LauncherPrefs.setLockFileManager(home, true);
        home.sharedPreferences.edit().putString("hideAppPin", "1234").apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);

        // A wrong PIN shows the toast and opens nothing; the right one opens This PC.
        enterPin("4321");
        assertTrue(ShadowToast.showedToast("Security pin is incorrect"));
        assertNull(explorer());
        enterPin("1234");
        assertEquals("This PC", title());
    }

    @Test
    public void deleteMovesToTheBinThenDeletingInsideTheBinIsForGood() throws IOException {
        write(new File(work, "old.txt"), "old");
        write(new File(work, "keep.txt"), "keep");
        openAt(work);
        select("old.txt");
        operation(R.id.tv_delete);
        // Deleting in an ordinary folder moves the file into the bin, and the desktop's Recycle
        // Bin record switches to the filled icon.
        assertFalse(new File(work, "old.txt").exists());
        assertTrue(new File(FileUtils.getRecyceBin(), "old.txt").exists());
        assertEquals(Arrays.asList("keep.txt"), rows());
        assertTrue(ShadowToast.showedToast("File(s) moved to Recycle Bin"));
        assertEquals("recycle_bin_filled", binIcon());

        leave();
        // The permission is already granted here, so the folder button opens This PC straight away
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        home.findViewById(R.id.folder_opened).performClick();
        settle(1);
        quickAccess("Recycle Bin");
        select("old.txt");
        operation(R.id.tv_delete);
        // Deleting inside the bin removes the file for good, and the emptied bin turns the icon
        // back to recycle_bin.
        assertFalse(new File(FileUtils.getRecyceBin(), "old.txt").exists());
        assertTrue(rows().isEmpty());
        assertTrue(ShadowToast.showedToast("File(s) deleted"));
        assertEquals("recycle_bin", binIcon());
    }

    @Test
    public void copiesThenCutsIntoASubfolder() throws IOException {
        write(new File(work, "a.txt"), "alpha");
        write(new File(work, "b.txt"), "beta");
        write(new File(work, "c.txt"), "gamma");
        File dst = new File(work, "dst");
        dst.mkdir();

        openAt(work);
        select("a.txt");
        // Copy only marks a.txt; the file is written when the paste runs inside dst.
        operation(R.id.tv_copy);
        tap("dst");
        pasteHere();
        assertEquals("alpha", read(new File(dst, "a.txt")));
        assertTrue(new File(work, "a.txt").exists());
        assertTrue(ShadowToast.showedToast("Copy complete"));

        // openAt brings the view back from dst to work before the next selection.
        openAt(work);
        select("b.txt");
        select("c.txt");
        operation(R.id.tv_cut);
        tap("dst");
        pasteHere();
        // The listing is now dst's, holding the copied a.txt and the two moved files.
        assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"), rows());
        assertEquals("gamma", read(new File(dst, "c.txt")));
        assertFalse(new File(work, "b.txt").exists());
        assertFalse(new File(work, "c.txt").exists());
        assertTrue(ShadowToast.showedToast("Move complete"));
    }

    @Test
    public void backGoesUpWithTheCopyPendingToPasteBesideIt() throws IOException {
        File a = new File(work, "A");
        File b = new File(work, "B");
        a.mkdir();
        b.mkdir();
        write(new File(a, "a.txt"), "alpha");
        openAt(a);
        select("a.txt");
        operation(R.id.tv_copy);
        // Back goes from A up to work, where B is listed, and the pending copy survives that step.
        home.onBackPressed();
        settle(1);
        tap("B");
        pasteHere();
        assertEquals("alpha", read(new File(b, "a.txt")));
    }

    @Test
    public void renamesAFile() throws IOException {
        write(new File(work, "draft.txt"), "text");
        openAt(work);
        select("draft.txt");
        operation(R.id.tv_rename);
        answer("final.txt");
        assertEquals(Arrays.asList("final.txt"), rows());
        assertEquals("text", read(new File(work, "final.txt")));
    }

    @Test
    public void zipsAFoldersFilesThenUnzipsThem() throws IOException {
        File docs = new File(work, "docs");
        docs.mkdir();
        write(new File(docs, "x.txt"), "ex");
        write(new File(docs, "y.txt"), "why");
        openAt(work);
        select("docs");
        operation(R.id.tv_zip);
        // The pattern takes any 14 digits after "Zipped-"; exactly one such zip must exist in
        // work.
        File[] zips = work.listFiles((dir, name) -> name.matches("Zipped-\\d{14}\\.zip"));
        assertEquals(1, zips.length);
        assertTrue(ShadowToast.showedToast(zips[0].getName() + " created"));

        select(zips[0].getName());
        operation(R.id.tv_unzip);
        // Unzipping writes x.txt and y.txt straight into work, not into a docs subfolder.
        assertEquals("ex", read(new File(work, "x.txt")));
        assertEquals("why", read(new File(work, "y.txt")));
        assertTrue(ShadowToast.showedToast("File decompressed"));
    }

    @Test
    public void makesANewFolder() {
        openAt(work);
        newFolder("Photos");
        assertTrue(new File(work, "Photos").isDirectory());
        // A valid name closes the dialog and the new folder is listed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Arrays.asList("Photos"), rows());
    }

    @Test
    public void showsPropertiesAndSharesAFile() throws IOException {
        write(new File(work, "report.txt"), "12345");
        openAt(work);
        select("report.txt");
        operation(R.id.tv_properties);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("Name: report.txt\nPath: " + work.getAbsolutePath() + "/report.txt\nType: File\nSize: 5 B"));

        select("report.txt");
        operation(R.id.tv_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.s9.launcher.theme.fileprovider/external/" + work.getName() + "/report.txt", stream.toString());
    }

    @Test
    public void folderShortcutOnTheDesktopOpensTheFolder() {
        new File(work, "Trips").mkdir();
        openAt(work);
        select("Trips");
        operation(R.id.tv_shortcut);
        leave();

        // The loop keeps the last slot whose label is Trips and whose type is FileFolderIcon, or
        // -1 if none matches.
        List<ShortcutInfo> slots = home.desktopView.mViews;
        int slot = -1;
        for (int i = 0; i < slots.size(); i++) {
            if ("Trips".equals(slots.get(i).label) && "FileFolderIcon".equals(slots.get(i).type)) {
                slot = i;
            }
        }
        assertTrue("no Trips shortcut", slot >= 0);
        // The grid_size entry chosen by the saved grid position is split as columns x rows.
        String[] grid = home.getResources().getStringArray(R.array.grid_size)[LauncherPrefs.getGridPos(home)].split("x");
        int columns = Integer.parseInt(grid[0].trim());
        int rows = Integer.parseInt(grid[1].trim());
        // Slots run down each column first: slot / rows gives the column and slot % rows the row,
        // and the tap lands at the cell's centre. For example, with 4x5 and slot 7, the column is
        // 1 and the row is 2, so x = 1.5 * width / 4 and y = 2.5 * height / 5.
        float x = (slot / rows + 0.5f) * home.desktopView.getWidth() / columns;
        float y = (slot % rows + 0.5f) * home.desktopView.getHeight() / rows;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a single tap, which
        // SlotGestureListener.onSingleTapUp maps through slotAt to openItem.
        home.desktopView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        home.desktopView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(1);
        assertEquals(new File(work, "Trips").getAbsolutePath(), title());
    }

    @Test
    public void theRecycleBinFolderCannotBeDeleted() {
        // The Recycle Bin folder lives directly in /sdcard, so it is listed there.
        openAt(new File("/sdcard"));
        View bin = row("Recycle Bin");
        bin.performLongClick();
        bin.findViewById(R.id.file_checkbox).performClick();
        operation(R.id.tv_delete);
        // The delete is refused with a toast and the bin folder still exists.
        assertTrue(ShadowToast.showedToast("Recycle Bin cannot be deleted"));
        assertTrue(FileUtils.getRecyceBin().isDirectory());
    }

    @Test
    public void emptyAndTakenNamesAreRefused() throws IOException {
        write(new File(work, "one.txt"), "1");
        write(new File(work, "two.txt"), "2");
        openAt(work);
        newFolder("");
        // An empty name leaves the dialog open, and so does a name already taken by one.txt;
        // nothing is created and one.txt stays a file.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        newFolder("one.txt");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(new File(work, "one.txt").isFile());
        assertEquals(Arrays.asList("one.txt", "two.txt"), rows());

        select("one.txt");
        operation(R.id.tv_rename);
        answer("two.txt");
        // A rename onto an existing name is refused and neither file's content changes.
        assertTrue(ShadowToast.showedToast("Unable to rename"));
        assertEquals("1", read(new File(work, "one.txt")));
        assertEquals("2", read(new File(work, "two.txt")));
    }

    @Test
    public void unzippingAFileThatIsNoZipShowsAnError() throws IOException {
        // The file has a .zip name but plain text content, so unzipping it must fail.
        write(new File(work, "notes.zip"), "plain text, not a zip");
        openAt(work);
        select("notes.zip");
        operation(R.id.tv_unzip);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Could not unzip the file", shadowOf(error).getMessage().toString());
        // The failed unzip adds nothing to the folder.
        assertEquals(Arrays.asList("notes.zip"), rows());
    }

    /** Opens the explorer at the folder as a desktop folder shortcut does. */
    private void openAt(File dir) {
        home.fragmentTransaction(dir.getName(), dir.getAbsolutePath());
        home.hideDesktop();
        settle(1);
        // The check waits for settle(1), since the title is only set once the fragment has run.
        assertEquals(dir.getAbsolutePath(), title());
    }

    /** Back up the folders to This PC, then out of the file manager. */
    private void leave() {
        // Up to nine backs, stopping as soon as the fragment is gone; the bound keeps the loop
        // finite if back stops closing anything, and the assertion then fails.
        for (int i = 0; i < 9 && explorer() != null; i++) {
            home.onBackPressed();
            settle(1);
        }
        assertNull(explorer());
    }

    private void enterPin(String pin) {
        home.findViewById(R.id.folder_opened).performClick();
        // The PIN dialog's entry field has the id et_userName.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1);
    }

    private FileBrowserActivity explorer() {
        // Null while the file manager is closed, which assertNull(explorer()) relies on; the other
        // helpers need it non-null.
        return (FileBrowserActivity) home.getSupportFragmentManager().findFragmentByTag("explorer");
    }

    private String title() {
        return ((TextView) explorer().getView().findViewById(R.id.tv_explorer_title)).getText().toString();
    }

    /** Taps the This PC cell of that name (the grid scrolls, so the cell is built by its adapter). */
    private void quickAccess(String name) {
        GridView grid = explorer().getView().findViewById(R.id.gv_this_pc);
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) cell.findViewById(R.id.textView1)).getText().toString())) {
                cell.performClick();
                settle(1);
                return;
            }
        }
        // Reaching the end means no adapter cell carried that label.
        throw new AssertionError(name + " is not on This PC");
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        ListView list = explorer().explorerListView;
        // Only the ListView's current children are read, so rows() sees the laid-out rows, in
        // screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.explorer_resName)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        ListView list = explorer().explorerListView;
        // The index into rows() is used as a child index, which holds because rows() walks the
        // same children in the same order.
        int i = rows().indexOf(name);
        if (i < 0) {
            throw new AssertionError(name + " is not listed in " + rows());
        }
        return list.getChildAt(i);
    }

    private void tap(String name) {
        ListView list = explorer().explorerListView;
        View row = row(name);
        // The position comes from the row view itself, and the id passed is 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        settle(1);
    }

    private void select(String name) {
        // A long press selects the row, which every file operation here acts on.
        row(name).performLongClick();
        settle(1);
    }

    /** Menu button, then File operations, then the operation; waits for its tasks. */
    private void operation(int id) {
        explorer().getView().findViewById(R.id.iv_explorer_menu).performClick();
        popupItem(R.id.tv_file_operations);
        // Clicking File operations makes the operations popup the latest popup window, so
        // popupItem then finds the item id in it.
        popupItem(id);
        // Three seconds of settling lets the operation's AsyncTask and its posted results finish.
        settle(3);
    }

    private void newFolder(String name) {
        explorer().getView().findViewById(R.id.iv_explorer_menu).performClick();
        popupItem(R.id.tv_new_folder);
        answer(name);
    }

    private void popupItem(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private void pasteHere() {
        operation(R.id.tv_paste);
        // Paste asks for confirmation; OK is pressed, then four seconds let the copy or move
        // finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(4);
    }

    /** Types the text into the latest dialog's field and presses OK. */
    private void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(2);
    }

    private static String binIcon() {
        // The first desktop record labelled Recycle Bin on Desktop is taken; resIdName names the
        // icon it shows.
        return DesktopItemRecord.getItemByLabel("Recycle Bin", "Desktop").get(0).resIdName;
    }

    /** Runs the queued AsyncTask work and the main looper's posts for that long. */
    private void settle(int seconds) {
        // Each 250 ms step first runs the queued background tasks, then idles the main looper, so
        // posts those tasks make are handled and tasks started by those posts run on the next
        // step. For example, settle(3) makes 12 steps covering 3 s of looper time.
        for (int i = 0; i < seconds * 4; i++) {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static void write(File f, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** Deletes what the folder holds. */
    private static void clear(File dir) {
        // listFiles gives null for a plain file, which ends the recursion; the folder itself is
        // kept, so cleanUp deletes work separately.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                child.delete();
            }
        }
    }
}
