package com.s9.launcher.theme.entity;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.Cursor;

import com.s9.launcher.theme.model.AppInfo;

/**
 * The app chosen for each task bar slot ("message", "call", "chrome", "store", "camera").
 */
public class TaskBarDao {

    public void deleteItem(String slot) {
        EntityDatabase.get().getWritableDatabase().delete(EntityDatabase.TABLE_TASK_BAR, "slot = ?", new String[]{slot});
    }

    public void save(String slot, String pkg, String activityName, String label) {
        ContentValues values = new ContentValues();
        values.put("slot", slot);
        values.put("pkg", pkg);
        values.put("activity_name", activityName);
        values.put("label", label);
        EntityDatabase.get().getWritableDatabase().insert(EntityDatabase.TABLE_TASK_BAR, null, values);
    }

    /**
     * The slot's app, with pkg, label and info (packageName and name of the activity), or null when
     * the slot keeps its default app.
     */
    public AppInfo getItem(String slot) {
        Cursor cursor = EntityDatabase.get().getReadableDatabase().query(EntityDatabase.TABLE_TASK_BAR, new String[]{"pkg", "activity_name", "label"}, "slot = ?", new String[]{slot}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            AppInfo app = new AppInfo();
            app.pkg = cursor.getString(0);
            app.info = new ActivityInfo();
            app.info.packageName = app.pkg;
            app.info.name = cursor.getString(1);
            app.label = cursor.getString(2);
            return app;
        } finally {
            cursor.close();
        }
    }
}
