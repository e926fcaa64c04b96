/*
 * Keeps the list of apps hidden from the start menu in an EntityDatabase table: save inserts or
 * replaces a package's row, getAll turns every row into an AppInfo marked hidden, and deleteItem
 * removes a package's row.
 */
package com.s9.launcher.theme.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.s9.launcher.theme.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps hidden from the start menu, one row per package.
 */
public class HiddenAppDao {

    /**
     * Hiding a package twice keeps one row.
     */
    public void save(String label, String pkg) {
        ContentValues values = new ContentValues();
        values.put("pkg", pkg);
        values.put("label", label);
        // With CONFLICT_REPLACE, a row that clashes with an existing one on a unique column
        // replaces it instead of failing, so the newer label is kept.
        EntityDatabase.get().getWritableDatabase().insertWithOnConflict(EntityDatabase.TABLE_HIDDEN_APPS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every hidden app, with label, pkg and isHidden set.
     */
    public List<AppInfo> getAll() {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        Cursor cursor = EntityDatabase.get().getReadableDatabase().query(EntityDatabase.TABLE_HIDDEN_APPS, new String[]{"pkg", "label"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                AppInfo app = new AppInfo();
                app.pkg = cursor.getString(0);
                app.label = cursor.getString(1);
                app.isHidden = true;
                apps.add(app);
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return apps;
    }

    public void deleteItem(String pkg) {
        // Deleting a package that has no row changes nothing and raises no error.
        EntityDatabase.get().getWritableDatabase().delete(EntityDatabase.TABLE_HIDDEN_APPS, "pkg = ?", new String[]{pkg});
    }
}
