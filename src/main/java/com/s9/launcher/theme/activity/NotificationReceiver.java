/*
 * Builds a NotificationItem from a broadcast's extras and passes it to MainActivity. On API 20 and
 * above it decides whether the item's color should be recomputed, clears desktopItems and calls
 * updateDesktopAppIcons. On every version it ends by calling changeNotiAndStartMenuIcon.
 */
package com.s9.launcher.theme.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.s9.launcher.theme.model.NotificationItem;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

class NotificationReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;

    NotificationReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Calendar cal = Calendar.getInstance();

        String id = intent.getStringExtra("id");
        String packageName = intent.getStringExtra("package");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        // A missing postTime defaults to the current time in milliseconds.
        long postTime = intent.getLongExtra("postTime", cal.getTime().getTime());

        Bitmap icon = intent.getParcelableExtra("icon");

        PendingIntent notiPendingIntent = intent.getParcelableExtra("pendingIntent");

        NotificationItem notiDummy
                = new NotificationItem(id, icon, title,
                text, 1, packageName, postTime, notiPendingIntent);


        // notification feature only on API 20 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

            // Color is recomputed unless this item has the same id as tempNoti and arrives less
            // than a second after it.
            boolean doInitColor = true;

            if (mainActivity.tempNoti == null || !mainActivity.tempNoti.id.equals(notiDummy.id)) {

                doInitColor = true;

            } else {
                long diff = notiDummy.postTime - mainActivity.tempNoti.postTime;
                // For example, posts at 10000 and 10800 ms give a diff of 800, which toSeconds
                // truncates to 0, so the color is kept; a negative diff also counts as under a
                // second.
                long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                if (diffSeconds < 1) {
                    doInitColor = false;
                }
            }

            mainActivity.desktopItems.clear();

            mainActivity.updateDesktopAppIcons(doInitColor, notiDummy);
        }
        mainActivity.changeNotiAndStartMenuIcon();
    }
}
