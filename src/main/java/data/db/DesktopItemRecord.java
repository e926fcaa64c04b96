package data.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.s9.launcher.theme.FileExplorerApp;
import com.s9.launcher.theme.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import data.model.ShortcutInfo;

/**
 * One stored row: a desktop slot (parentFolder "Desktop", ordered by position), an item inside a
 * folder (parentFolder = the folder's label) or a widget (type "Widget", no parent, widgetId and
 * widgetY). Kept in SQLite through the application context; all values go in as parameters.
 */
public class DesktopItemRecord extends ShortcutInfo {

    private static final String TABLE = "desktop_items";
    private static final String WIDGET = "Widget";
    private static DbHelper dbHelper;
    private static Context dbContext;

    public long id;
    public String parentFolder;
    public int position;

    /** Inserts the row the first time, then updates it by id. */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("type", type);
        values.put("pkg", pkg);
        values.put("resIdName", resIdName);
        values.put("infoName", infoName);
        values.put("themePackage", themePackage);
        values.put("themeResIdName", themeResIdName);
        values.put("isHidden", isHidden ? 1 : 0);
        values.put("useTheme", useTheme ? 1 : 0);
        values.put("useMask", useMask ? 1 : 0);
        values.put("widgetId", widgetId);
        values.put("notiCount", notiCount);
        values.put("folderIconIndex", folderIconIndex);
        values.put("notiColor", notiColor);
        values.put("widgetY", widgetY);
        values.put("parentFolder", parentFolder);
        values.put("position", position);
        if (id == 0) {
            id = db().insert(TABLE, null, values);
        } else {
            db().update(TABLE, values, "_id=?", new String[]{String.valueOf(id)});
        }
    }

    public void delete() {
        db().delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
    }

    public static List<DesktopItemRecord> getItemByLabel(String label, String parent) {
        return query("label=? AND parentFolder=?", new String[]{label, parent}, "position ASC");
    }

    /** The AppEmpty slots of the parent, in slot order. */
    public static List<DesktopItemRecord> getEmptySlots(String parent) {
        return query("type=? AND parentFolder=?", new String[]{"AppEmpty", parent}, "position ASC");
    }

    /** Every row of the parent by position; order is "ASC" or "DESC". */
    public static List<DesktopItemRecord> getAll(String parent, String order) {
        return query("parentFolder=?", new String[]{parent}, "DESC".equalsIgnoreCase(order) ? "position DESC" : "position ASC");
    }

    public static List<DesktopItemRecord> getFolderByLabel(String label, String type) {
        return query("label=? AND type=?", new String[]{label, type}, "_id ASC");
    }

    /** The AppIcon rows of the package, on the desktop or in a folder. */
    public static List<DesktopItemRecord> getItemsByPkg(String pkg) {
        return query("type=? AND pkg=?", new String[]{"AppIcon", pkg}, "_id ASC");
    }

    public static List<DesktopItemRecord> getWidgets() {
        return query("type=?", new String[]{WIDGET}, "_id ASC");
    }

    /** Stores a widget with its top in dp, replacing a stored one of the same id. */
    public static void addWidget(int widgetId, int yDp) {
        removeWidget(widgetId);
        DesktopItemRecord record = new DesktopItemRecord();
        record.type = WIDGET;
        record.widgetId = widgetId;
        record.widgetY = yDp;
        record.save();
    }

    public static void removeWidget(int id) {
        db().delete(TABLE, "type=? AND widgetId=?", new String[]{WIDGET, String.valueOf(id)});
    }

    /**
     * After a theme change: every AppIcon row takes the current theme package. With a theme, the
     * icon is masked (app icon over the theme's background) when the theme has no drawable of the
     * row's theme icon name; without one, neither theme nor mask is used.
     */
    public static void setMaskForIcons() {
        Context context = FileExplorerApp.getInstance();
        String themePkg = FileUtils.getPkgName(context);
        Resources themeResources = null;
        if (themePkg != null) {
            try {
                themeResources = context.getPackageManager().getResourcesForApplication(themePkg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (DesktopItemRecord record : query("type=?", new String[]{"AppIcon"}, "_id ASC")) {
            record.themePackage = themePkg;
            record.useTheme = themeResources != null;
            record.useMask = themeResources != null && (record.themeResIdName == null
                    || themeResources.getIdentifier(record.themeResIdName, "drawable", themePkg) == 0);
            record.save();
        }
    }

    private static List<DesktopItemRecord> query(String selection, String[] args, String orderBy) {
        List<DesktopItemRecord> records = new ArrayList<>();
        Cursor cursor = db().query(TABLE, null, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                DesktopItemRecord record = new DesktopItemRecord();
                record.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                record.label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
                record.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                record.pkg = cursor.getString(cursor.getColumnIndexOrThrow("pkg"));
                record.resIdName = cursor.getString(cursor.getColumnIndexOrThrow("resIdName"));
                record.infoName = cursor.getString(cursor.getColumnIndexOrThrow("infoName"));
                record.themePackage = cursor.getString(cursor.getColumnIndexOrThrow("themePackage"));
                record.themeResIdName = cursor.getString(cursor.getColumnIndexOrThrow("themeResIdName"));
                record.isHidden = cursor.getInt(cursor.getColumnIndexOrThrow("isHidden")) != 0;
                record.useTheme = cursor.getInt(cursor.getColumnIndexOrThrow("useTheme")) != 0;
                record.useMask = cursor.getInt(cursor.getColumnIndexOrThrow("useMask")) != 0;
                record.widgetId = cursor.getInt(cursor.getColumnIndexOrThrow("widgetId"));
                record.notiCount = cursor.getInt(cursor.getColumnIndexOrThrow("notiCount"));
                record.folderIconIndex = cursor.getInt(cursor.getColumnIndexOrThrow("folderIconIndex"));
                record.notiColor = cursor.getInt(cursor.getColumnIndexOrThrow("notiColor"));
                record.widgetY = cursor.getInt(cursor.getColumnIndexOrThrow("widgetY"));
                record.parentFolder = cursor.getString(cursor.getColumnIndexOrThrow("parentFolder"));
                record.position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /** The helper is made again when the application instance changes. */
    private static synchronized SQLiteDatabase db() {
        if (dbHelper == null || dbContext != FileExplorerApp.getInstance()) {
            dbContext = FileExplorerApp.getInstance();
            dbHelper = new DbHelper(dbContext);
        }
        return dbHelper.getWritableDatabase();
    }

    /** Creates the one table of desktop rows. */
    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "desktop_items.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, type TEXT, pkg TEXT,"
                    + " resIdName TEXT, infoName TEXT, themePackage TEXT, themeResIdName TEXT, isHidden INTEGER, useTheme INTEGER,"
                    + " useMask INTEGER, widgetId INTEGER, notiCount INTEGER, folderIconIndex INTEGER, notiColor INTEGER,"
                    + " widgetY INTEGER, parentFolder TEXT, position INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
