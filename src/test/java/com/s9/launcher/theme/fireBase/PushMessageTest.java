/*
 * Feeds RemoteMessage data maps straight to MyFirebaseMessagingService.onMessageReceived. It then
 * checks the default preferences and the notifications that Robolectric's NotificationManager
 * shadow records. A non-empty count is stored as themeCount. An empty or missing count posts a
 * notification while push is on. The notification's content intent is delivered to an already
 * running MainActivity through newIntent, which opens the screen the message named.
 */
package com.s9.launcher.theme.fireBase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.background.BackgroundSelection;
import com.s9.launcher.theme.util.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message either stores the theme count or, with push on, posts a notification
 * whose tap reaches the running home screen, which then opens the screen the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * JUnit creates a new test instance for each test, so each test gets its own freshly set-up
     * service.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    @Test
    public void messageNotifiesAndItsTapOpensTheNamedScreenFromTheRunningHomeScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the home screen finish starting before the message arrives.
        idle(300);
        // A null count with a screen name takes the notification path.
        service.onMessageReceived(message(null, "wallpapers"));
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New wallpapers", shadowOf(notification).getContentTitle().toString());

        // The PendingIntent's saved intent is what a tap on the notification would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Delivered to the existing activity through newIntent, as a tap would reach a running
        // home screen.
        MainActivity home = controller.newIntent(tap).get();
        assertEquals(BackgroundSelection.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // No screen name is left in the preferences once the home screen has opened it.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("screen", null));
    }

    @Test
    public void countIsStoredWithoutNotificationAndPushOffPostsNothing() {
        service.onMessageReceived(message("12", "themes"));
        assertEquals("12", PreferenceManager.getDefaultSharedPreferences(app).getString("themeCount", null));
        assertEquals(0, shadowOf(notifications).size());

        // An empty count posts a notification and leaves the stored 12 as it was.
        service.onMessageReceived(message("", "themes"));
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("12", PreferenceManager.getDefaultSharedPreferences(app).getString("themeCount", null));

        notifications.cancelAll();
        // Clears any screen name the previous message stored, so the null check below reflects
        // only the push-off message.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("screen").commit();
        LauncherPrefs.setPushNotiEnabled(app, false);
        // With push off, the message neither posts anything nor stores its screen name.
        service.onMessageReceived(message(null, "apps"));
        assertEquals(0, shadowOf(notifications).size());
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("screen", null));
        // A count is still stored while push is off.
        service.onMessageReceived(message("7", null));
        assertEquals("7", PreferenceManager.getDefaultSharedPreferences(app).getString("themeCount", null));
    }

    private static RemoteMessage message(String count, String screen) {
        Map<String, String> data = new HashMap<>();
        // Null values go into the map as they are, so a field can be present but null.
        data.put("count", count);
        data.put("screen", screen);
        // Title and body are fixed. The first test checks this title on the notification.
        return new RemoteMessage(data, "New wallpapers", "Fresh pictures are waiting");
    }
}
