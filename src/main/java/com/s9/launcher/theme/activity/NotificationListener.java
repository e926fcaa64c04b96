/*
 * Runs as a system notification listener and, for each posted notification, packs its id, source
 * package, text, post time, large icon and tap action into a new intent. It sends that intent once
 * as a broadcast. Nothing is kept between calls, and only postings are reported.
 */
package com.s9.launcher.theme.activity;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.s9.launcher.theme.util.FileUtils;

/**
 * Passes each posted notification to MainActivity's NotificationReceiver as an app-private
 * broadcast ACTION_NOTIFICATION_POSTED with the extras it reads: id (String),
 * package, title, text, postTime, icon (the large icon, when there is one) and pendingIntent.
 */
public class NotificationListener extends NotificationListenerService {

    public static final String ACTION_NOTIFICATION_POSTED = "com.s9.launcher.theme.NOTIFICATION_POSTED";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bundle extras = NotificationCompat.getExtras(notification);
        Intent intent = new Intent(ACTION_NOTIFICATION_POSTED);
        // Limits delivery to receivers in this app's own package, so other apps do not receive the
        // notification contents.
        intent.setPackage(getPackageName());
        // The numeric notification id is sent as text; for example, id 42 becomes "42".
        intent.putExtra("id", String.valueOf(sbn.getId()));
        intent.putExtra("package", sbn.getPackageName());
        // Without an extras bundle, the title and text extras are left out entirely rather than
        // put as null.
        if (extras != null) {
            CharSequence title = extras.getCharSequence(NotificationCompat.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(NotificationCompat.EXTRA_TEXT);
            intent.putExtra("title", title == null ? null : title.toString());
            intent.putExtra("text", text == null ? null : text.toString());
        }
        intent.putExtra("postTime", sbn.getPostTime());
        Bitmap icon = notification.largeIcon;
        // From API 23 on, the Icon form of the large icon replaces the legacy bitmap field, and
        // FileUtils.drawableToBmp turns it into a bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notification.getLargeIcon() != null) {
            icon = FileUtils.drawableToBmp(this, notification.getLargeIcon().loadDrawable(this), -1);
        }
        if (icon != null) {
            intent.putExtra("icon", icon);
        }
        // This is null when the notification has no tap action, and the extra is still put.
        intent.putExtra("pendingIntent", notification.contentIntent);
        sendBroadcast(intent);
    }
}
