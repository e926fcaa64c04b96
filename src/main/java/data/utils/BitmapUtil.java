package data.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.s9.launcher.theme.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;

/**
 * Static helpers of the desktop: placing items in empty slots, reading the stored widgets, and
 * drawables of other packages turned into bitmaps.
 */
public class BitmapUtil {

    /**
     * Puts the items, in order, into the parent's first empty slots. Returns false and changes
     * nothing when there are fewer empty slots than items.
     */
    public static boolean addItems(ArrayList<ShortcutInfo> items, String parent) {
        List<DesktopItemRecord> emptySlots = DesktopItemRecord.getEmptySlots(parent);
        if (emptySlots.size() < items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            updateDBItem(emptySlots.get(i), items.get(i));
        }
        return true;
    }

    /** One entry per stored widget, with widgetId and widgetY set; empty when there is none. */
    public static ArrayList<ShortcutInfo> getWidgetsData() {
        return new ArrayList<ShortcutInfo>(DesktopItemRecord.getWidgets());
    }

    /** Copies the item into the record (its id, parent and position stay) and saves it. */
    public static void updateDBItem(DesktopItemRecord record, ShortcutInfo item) {
        record.label = item.label;
        record.type = item.type;
        record.pkg = item.pkg;
        record.resIdName = item.resIdName;
        record.infoName = item.infoName;
        record.themePackage = item.themePackage;
        record.themeResIdName = item.themeResIdName;
        record.isHidden = item.isHidden;
        record.useTheme = item.useTheme;
        record.useMask = item.useMask;
        record.widgetId = item.widgetId;
        record.notiCount = item.notiCount;
        record.folderIconIndex = item.folderIconIndex;
        record.notiColor = item.notiColor;
        record.widgetY = item.widgetY;
        record.save();
    }

    /** The drawable resId of package pkg, or null when the package or the resource is missing. */
    public static Drawable getBitmapFromPKG(Context context, String pkg, int resId) {
        try {
            return context.getPackageManager().getResourcesForApplication(pkg).getDrawable(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The drawable as a bitmap of its own size; null gives null. The flag is passed as true by every
     * caller and changes nothing.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, boolean flag) {
        return FileUtils.drawableToBmp(context, drawable, -1);
    }
}
