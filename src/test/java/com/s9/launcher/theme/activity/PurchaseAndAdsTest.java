/*
 * Exercises three home-screen features that reach outside the app: the remove-ads purchase, ad
 * banners on three screens and the rate dialog. The purchase test polls until MainActivity's
 * broadcast receiver is set, so that billing setup on another thread has reported back before the
 * menu is used. Other tests build activities and read dialogs, toasts, preferences and started
 * intents through Robolectric shadows.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.background.BackgroundSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remove ads (the billing stand-in answers unpaid), ad banners (no ad, so the
 * container empties) and rate app, all reached from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {

    /**
     * The application whose default preferences the tests read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void removeAdsPurchaseFailsAndNothingIsUnlocked() throws Exception {
        MainActivity home = startHomeWithBilling();

        home.findViewById(R.id.tv_menu_remove_ads).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Ads", shadowOf(prompt).getTitle().toString());
        // Showing the prompt must already store "showRemoveAdDialog" as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("showRemoveAdDialog", true));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        boolean waited = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs still lists dismissed dialogs. A ProgressDialog that was shown and
            // then closed proves the purchase was awaited and finished.
            waited |= dialog instanceof ProgressDialog && !dialog.isShowing();
        }
        assertTrue(waited);
        // Both the static flag and the stored preference must stay false after the failed
        // purchase.
        assertFalse(MainActivity.isAdRemoved);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAdRemoved", false));
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.adContainer)).getChildCount());

        // The second visit takes the negative button, which must open an info dialog instead of
        // buying.
        home.findViewById(R.id.tv_menu_remove_ads).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Ads Info", shadowOf(info).getTitle().toString());
        assertTrue(info.isShowing());
    }

    @Test
    public void bannersGetNoAdAndEmptyTheirContainers() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        BackgroundSelection wallpapers = Robolectric.buildActivity(BackgroundSelection.class).setup().get();
        LinearLayout[] containers = {home.findViewById(R.id.adContainer), themes.findViewById(R.id.adContainer), wallpapers.findViewById(R.id.adContainer)};
        // Ad loading is posted, so the looper is idled after all three screens exist and before
        // their containers are checked.
        idle(0);
        for (LinearLayout container : containers) {
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(0, container.getChildCount());
        }

        // commit() writes synchronously, so the activity built next reads "isAdEnabled" as false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAdEnabled", false).commit();
        LinearLayout disabled = Robolectric.buildActivity(ThemesActivity.class).setup().get().findViewById(R.id.adContainer);
        // With ads disabled the container is hidden, not merely left empty.
        assertEquals(View.GONE, disabled.getVisibility());
        assertEquals(0, disabled.getChildCount());
    }

    @Test
    public void rateAppFiveStarsOpensStoreFewerThanksNoneAsksAgain() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears activities started during setup, so the null check below sees only what rating
        // started.
        shadowOf(home).clearNextStartedActivities();

        // Zero stars keep the dialog open and ask for a rating.
        AlertDialog dialog = rate(home, 0);
        assertTrue(dialog.isShowing());
        assertEquals("Please rate 5 star.!", ShadowToast.getTextOfLatestToast());

        // Three stars close the dialog with thanks and start no activity.
        dialog = rate(home, 3);
        assertFalse(dialog.isShowing());
        assertEquals("Thank you for feedback.!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Five stars open the store listing for this app's own package.
        dialog = rate(home, 5);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    /**
     * Opens a fresh rating dialog on each call, sets the stars and confirms them.
     */
    private AlertDialog rate(Activity home, int stars) {
        home.findViewById(R.id.tv_menu_rate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return dialog;
    }

    /** The billing setup runs on its own thread; its answers come back through the main looper. */
    private MainActivity startHomeWithBilling() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to 100 rounds of 50 ms, about 5 s. Each idle(0) runs any answer the billing
        // thread has posted to the main looper.
        for (int i = 0; i < 100 && home.mBroadcastReceiver == null; i++) {
            idle(0);
            Thread.sleep(50);
        }
        // One last idle runs work posted after the receiver was set.
        idle(0);
        return home;
    }
}
