package com.s9.launcher.theme.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.s9.launcher.theme.FileExplorerApp;

/**
 * SQLite store of the hidden apps and the task bar slots, opened on the application context.
 */
class EntityDatabase extends SQLiteOpenHelper {
    static final String TABLE_HIDDEN_APPS = "hidden_apps";
    static final String TABLE_TASK_BAR = "task_bar";

    private static EntityDatabase instance;
    private static Context instanceContext;

    private EntityDatabase() {
        super(FileExplorerApp.getInstance(), "launcher_entities.db", null, 1);
    }

    /** The helper is made again when the application instance changes. */
    static synchronized EntityDatabase get() {
        if (instance == null || instanceContext != FileExplorerApp.getInstance()) {
            instanceContext = FileExplorerApp.getInstance();
            instance = new EntityDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HIDDEN_APPS + " (pkg TEXT PRIMARY KEY, label TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_TASK_BAR + " (slot TEXT PRIMARY KEY, pkg TEXT, activity_name TEXT, label TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
