/*
 * Robolectric tests that drive the home screen MainActivity through its start menu and long-press
 * popups, then check the results in the default SharedPreferences, the LauncherPrefs getters, the
 * hidden-app and desktop-item tables and the visible views. Each test builds its own home activity
 * with the shared kit helpers. setUp only captures the default preferences so the raw PIN stored
 * under "hideAppPin" can be read and written directly. The private helpers at the end open the PIN
 * screen from the menu, fill and submit its fields, read a field error and answer the PIN prompt
 * dialog, so each test reads as a sequence of user steps.
 */
package com.s9.launcher.theme.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.entity.HiddenAppDao;
import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import data.db.DesktopItemRecord;

import static com.s9.launcher.theme.activity.HomeTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hidden apps and PIN (5) and launcher settings (6): the PIN screen, hiding apps and showing them
 * behind the PIN, the settings toggles, grid size and desktop shortcuts; rules of the PIN checks and
 * of hidden-app filtering.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same default preferences the app keeps its PIN in; reading them directly shows that a
     * rejected submit stored nothing.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void hiddenAppLeavesListAndDesktopAndComesBackOnlyWithThePin() {
        install("com.demo.diary", "Diary");
        MainActivity home = home();
        // A desktop shortcut is added first so the test can show that hiding the app also deletes
        // its desktop records.
        tap(longPressApp(home, "Diary"), R.id.tv_add_to_desktop);
        assertEquals(1, DesktopItemRecord.getItemsByPkg("com.demo.diary").size());

        tap(longPressApp(home, "Diary"), R.id.tv_hide_app);
        // The first Hide tap finds no PIN, so it starts HideAppSetPin instead of hiding; that
        // intent is built into a real activity so its form can be filled.
        HideAppSetPin pinScreen = Robolectric.buildActivity(HideAppSetPin.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(labels(home).contains("Diary"));
        // A null old PIN leaves the old-PIN field alone, which suits a first-time set where that
        // field is gone.
        submitPin(pinScreen, null, "1234", "1234");
        assertTrue(pinScreen.isFinishing());

        // With a PIN now stored, the same tap really hides the app: it leaves the list, gets a
        // HiddenAppDao row and loses its desktop records.
        tap(longPressApp(home, "Diary"), R.id.tv_hide_app);
        assertFalse(labels(home).contains("Diary"));
        assertEquals("com.demo.diary", new HiddenAppDao().getAll().get(0).pkg);
        assertTrue(DesktopItemRecord.getItemsByPkg("com.demo.diary").isEmpty());

        // Opens the start menu, where the show-hidden toggle lives.
        home.findViewById(R.id.tv_start).performClick();
        ToggleButton showHidden = (ToggleButton) home.findViewById(R.id.cb_hide_apps);
        showHidden.performClick();
        // A wrong PIN must show the toast and leave both the toggle and the stored flag off;
        // pressing Cancel below must do the same.
        enterPin("9999");
        assertEquals("Pin is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(showHidden.isChecked());
        assertFalse(LauncherPrefs.getShowHiddenApps(home));
        showHidden.performClick();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(showHidden.isChecked());
        assertFalse(LauncherPrefs.getShowHiddenApps(home));
        showHidden.performClick();
        enterPin("1234");
        assertTrue(LauncherPrefs.getShowHiddenApps(home));
        // Closing the menu lets the list rebuild with hidden apps included, each marked by
        // isHidden and the hidden badge.
        home.findViewById(R.id.tv_start).performClick();
        idle(400);
        assertTrue(home.appList.get(labels(home).indexOf("Diary")).isHidden);
        assertEquals(View.VISIBLE, appCell(home, "Diary").findViewById(R.id.iv_hidden_icon).getVisibility());

        // While hidden apps are shown, the popup item reads Unhide; tapping it empties the DAO
        // while the app stays listed.
        PopupWindow popup = longPressApp(home, "Diary");
        assertEquals(home.getString(R.string.unhide_app), ((TextView) popup.getContentView().findViewById(R.id.tv_hide_app)).getText().toString());
        tap(popup, R.id.tv_hide_app);
        assertTrue(new HiddenAppDao().getAll().isEmpty());
        assertFalse(home.appList.get(labels(home).indexOf("Diary")).isHidden);
    }

    /**
     * Checks run in this order on each submit: empty PIN, empty confirm, mismatch, then success;
     * once a PIN exists the screen also checks the old PIN first.
     */
    @Test
    public void pinMenuItemSetsThenChangesThePinRejectingEmptyFieldsMismatchesAndAWrongOldPin() {
        MainActivity home = home();
        HideAppSetPin set = openPinScreen(home);
        assertEquals(View.GONE, set.et_enter_old_pin.getVisibility());
        submitPin(set, null, "", "");
        assertEquals("Empty", errorOf(set, R.id.input_layout_pin));
        submitPin(set, null, "1234", "");
        // Filling the PIN clears its earlier error, and the error moves on to the still empty
        // confirm field.
        assertNull(errorOf(set, R.id.input_layout_pin));
        assertEquals("Empty", errorOf(set, R.id.input_layout_confirm_pin));
        submitPin(set, null, "1234", "4321");
        assertEquals("Pin doesn't match", ShadowToast.getTextOfLatestToast());
        // A mismatch stores nothing and keeps the screen open for another try.
        assertFalse(prefs.contains("hideAppPin"));
        assertFalse(set.isFinishing());
        submitPin(set, null, "1234", "1234");
        assertEquals("1234", prefs.getString("hideAppPin", null));

        HideAppSetPin change = openPinScreen(home);
        // With a PIN stored the screen shows the old-PIN field, and every change must pass it.
        assertEquals(View.VISIBLE, change.et_enter_old_pin.getVisibility());
        submitPin(change, "", "5678", "5678");
        assertEquals("Empty", errorOf(change, R.id.input_layout_old_pin));
        submitPin(change, "0000", "5678", "5678");
        assertEquals("Incorrect old Pin", ShadowToast.getTextOfLatestToast());
        submitPin(change, "1234", "5678", "8765");
        assertEquals("New Pin doesn't match", ShadowToast.getTextOfLatestToast());
        // The stored PIN is still 1234 after all three rejected change attempts.
        assertEquals("1234", prefs.getString("hideAppPin", null));
        submitPin(change, "1234", "5678", "5678");
        assertEquals("5678", prefs.getString("hideAppPin", null));
        assertTrue(change.isFinishing());
    }

    @Test
    public void settingsTogglesStoreTheirValuesThroughTheirDialogsAndTakeEffect() {
        WeatherInfo weather = new WeatherInfo();
        weather.setTemprature("20");
        weather.setLocation("Oslo");
        // Weather is saved before the home screen starts so the desktop shows 20°C from the stored
        // file; the unit toggle later gives 20 × 9/5 + 32 = 68°F.
        FileUtils.SaveWeather(RuntimeEnvironment.getApplication(), weather);
        MainActivity home = home();
        TextView temperature = (TextView) home.findViewById(R.id.tv_desktop_temp);
        assertEquals("20\u00B0C", temperature.getText().toString());
        View decor = home.getWindow().getDecorView();
        // The navigation keys start hidden: the hide-navigation flag is set on the decor view.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        home.findViewById(R.id.tv_start).performClick();

        ToggleButton navKeys = (ToggleButton) home.findViewById(R.id.cb_nav_keys);
        // A toggle with a confirm dialog only changes when the positive button is pressed; Cancel
        // leaves it off.
        navKeys.performClick();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(navKeys.isChecked());
        assertFalse(LauncherPrefs.getNavKeysEnabled(home));
        navKeys.performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(LauncherPrefs.getNavKeysEnabled(home));

        home.findViewById(R.id.cb_hide_desktop_widget).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(LauncherPrefs.getHideWidgetsEnabled(home));
        assertEquals(View.GONE, home.findViewById(R.id.rl_desktop_widgets).getVisibility());

        // Push notifications and the temperature unit change at once, with no dialog.
        home.findViewById(R.id.cb_push_noti).performClick();
        assertFalse(LauncherPrefs.getPushNotiEnabled(home));

        home.findViewById(R.id.cb_temp_unit).performClick();
        assertTrue(LauncherPrefs.getFahrenheitUnit(home));
        assertEquals("68\u00B0F", temperature.getText().toString());

        ToggleButton lock = (ToggleButton) home.findViewById(R.id.cb_lock_file_manager);
        // With no PIN stored, turning the lock on leaves the box unchecked and starts
        // HideAppSetPin for a result, expected with request code 14.
        lock.performClick();
        assertFalse(lock.isChecked());
        ShadowActivity.IntentForResult setPin = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HideAppSetPin.class.getName(), setPin.intent.getComponent().getClassName());
        assertEquals(14, setPin.requestCode);
        // Writing a PIN straight into preferences skips the PIN screen, so the next tap asks for
        // the PIN instead.
        prefs.edit().putString("hideAppPin", "1234").commit();
        lock.performClick();
        enterPin("1234");
        assertTrue(LauncherPrefs.getLockFileManager(home));
        // Turning the lock off needs the PIN too; a wrong one leaves it on.
        lock.performClick();
        enterPin("0000");
        assertTrue(lock.isChecked());
        assertTrue(LauncherPrefs.getLockFileManager(home));

        // Closing the menu applies the nav-key setting, so the hide-navigation flag is now
        // cleared.
        home.findViewById(R.id.tv_start).performClick();
        idle(400);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Storage permission is granted so opening the file manager reaches the lock, which shows
        // the PIN prompt and keeps the explorer hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        home.folder_opened.performClick();
        assertEquals("Enter Security Pin", shadowOf(dialog()).getTitle().toString());
        assertEquals(View.GONE, home.findViewById(R.id.fl_explorer).getVisibility());
    }

    /**
     * The default grid has 20 desktop slots; picking the option at index 1 rebuilds the desktop to
     * 30 records and 30 views, with the recycle bin in the first slot.
     */
    @Test
    public void gridSizeRebuildsTheDesktopAndShortcutsDialogSwapsBinForTheme() {
        MainActivity home = home();
        assertEquals(20, DesktopItemRecord.getAll("Desktop", "ASC").size());
        home.findViewById(R.id.tv_start).performClick();
        home.findViewById(R.id.tv_menu_grid_size).performClick();
        shadowOf(dialog()).clickOnItem(1);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, LauncherPrefs.getGridPos(home));
        home.findViewById(R.id.tv_start).performClick();
        idle(1000);
        assertEquals(30, DesktopItemRecord.getAll("Desktop", "ASC").size());
        assertEquals(30, home.desktopView.mViews.size());
        assertEquals(home.getString(R.string.recycle_bin), home.desktopView.mViews.get(0).label);

        home.findViewById(R.id.tv_start).performClick();
        home.findViewById(R.id.tv_menu_desktop_shortcuts).performClick();
        AlertDialog shortcuts = dialog();
        // The shortcuts dialog starts from the desktop's state, so the bin box is checked while
        // the bin is there.
        CheckBox bin = (CheckBox) shortcuts.findViewById(R.id.cb_recycle_bin);
        assertTrue(bin.isChecked());
        bin.performClick();
        shortcuts.findViewById(R.id.cb_theme).performClick();
        // Unchecking the bin and checking Theme swaps them: the bin record is gone and a
        // SystemIcon Theme record fills the first view.
        press(shortcuts, AlertDialog.BUTTON_POSITIVE);
        assertTrue(DesktopItemRecord.getItemByLabel(home.getString(R.string.recycle_bin), "Desktop").isEmpty());
        assertEquals("SystemIcon", DesktopItemRecord.getItemByLabel("Theme", "Desktop").get(0).type);
        assertEquals("Theme", home.desktopView.mViews.get(0).label);
    }

    /**
     * Clicks the change-PIN menu item and builds the HideAppSetPin the home screen started, so its
     * fields can be filled.
     */
    private static HideAppSetPin openPinScreen(MainActivity home) {
        home.findViewById(R.id.tv_menu_change_pin).performClick();
        return Robolectric.buildActivity(HideAppSetPin.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Fills the form and presses Done; a null old PIN leaves that field as it is.
     */
    private static void submitPin(HideAppSetPin screen, String old, String pin, String confirm) {
        if (old != null) {
            screen.et_enter_old_pin.setText(old);
        }
        screen.et_enter_pin.setText(pin);
        screen.et_confirm_pin.setText(confirm);
        screen.findViewById(R.id.tv_done).performClick();
    }

    /**
     * Returns the layout's error text, or null when none is set, so a cleared error can be checked
     * with assertNull.
     */
    private static String errorOf(HideAppSetPin screen, int layoutId) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Answers the latest PIN prompt by typing into its et_userName field and pressing the positive
     * button.
     */
    private static void enterPin(String pin) {
        AlertDialog prompt = dialog();
        ((EditText) prompt.findViewById(R.id.et_userName)).setText(pin);
        press(prompt, AlertDialog.BUTTON_POSITIVE);
    }
}
