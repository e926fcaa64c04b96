/*
 * Turns Firebase Cloud Messaging messages into either a shown notification or a saved theme count.
 * onMessageReceived acts only on messages that carry both a notification payload and a non-empty
 * data map. If the message has a non-empty "count" entry, that count is saved through
 * LauncherPrefs. Otherwise, when the "isPushNotiEnabled" preference is on (its default),
 * sendNotification runs. sendNotification stores the message's "screen" data value in the default
 * shared preferences and shows a notification that opens MainActivity. Below Android O it builds
 * that notification itself; from O up it passes the work to showNotification, which uses a
 * channel.
 */
package com.s9.launcher.theme.fireBase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.LauncherPrefs;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage
     *         Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null && remoteMessage.getData().size() > 0) {
            // A data-only message, or one without data, is ignored. With push notifications
            // switched off and no count, neither branch runs and the message is dropped. A
            // non-empty count is saved whatever that preference says.
            if (sharedPreferences.getBoolean("isPushNotiEnabled", true) && (remoteMessage.getData().get("count") == null || remoteMessage.getData().get("count").isEmpty())) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData().get("screen"));
            } else if (remoteMessage.getData().get("count") != null && !remoteMessage.getData().get("count").isEmpty()) {
                LauncherPrefs.setThemeCount(this, remoteMessage.getData().get("count"));
            }

        }
    }

    @Override
    public void onNewToken(String token) {
        // Only hands the token to the base class; nothing here keeps or sends it.
        super.onNewToken(token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody
     *         FCM message body received.
     */
    private void sendNotification(String title, String messageBody, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intent intent = new Intent(this, MainActivity.class);
        // The "screen" value is written before either branch builds the notification, so it is
        // already stored when the notification is tapped; per SharedPreferences, a null value
        // removes the key instead.
        editor.putString("screen", value);
        editor.apply();
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed rather than a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotification(this, title, messageBody, intent);
        } else {
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once, and with request code 0 and
            // notification ID 0, each new message below O replaces the notification shown before
            // it.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            // Below O the sound is set on the notification itself; on O and up the notification
            // gets its behaviour from the channel's importance instead.
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.push_noti_icon)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(messageBody))

                            .setAutoCancel(true)
                            .setSound(sound)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // If no NotificationManager is returned, nothing is shown and no error is raised.
            if (notificationManager != null) {
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }
        }
    }

    public void showNotification(Context context, String title, String body, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        // The fixed ID 1 makes every notification from this method replace the previous one rather
        // than stack up.
        int notificationId = 1;
        // The channel ID and name both come from the app name, e.g. a name "Foo" gives the ID
        // "Foo_channel_01", so repeated calls reuse one channel, and re-creating an existing
        // channel leaves the user's settings for it in place.
        String channelId = getString(R.string.app_name)+"_channel_01";
        String channelName = getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_HIGH;

        if (notificationManager != null) {
            // Channels exist only from O up, so older versions skip this step and the channel ID
            // given to the builder has no effect there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mNotificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(mNotificationChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)

                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body);

//             Create the stack builder and add the intent

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            // Only this intent goes on the stack; no parent activities are added ahead of
            // MainActivity. With request code 0 and FLAG_UPDATE_CURRENT, a single PendingIntent is
            // kept, and its extras are refreshed from the latest intent.
            stackBuilder.addNextIntent(intent);

//             Get the PendingIntent containing the entire back stack

            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(resultPendingIntent);
            Notification notification = mBuilder.build();
            // The builder never calls setAutoCancel, so this flag is set on the built notification
            // to dismiss it when tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationId, notification);
        }
    }
}
