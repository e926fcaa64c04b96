/*
 * Keeps two in-memory mirrors of the stored desktop: mViews, the "Desktop" rows loaded from
 * DesktopItemRecord, and icons, a bitmap per non-empty item built from that item's fields. Each
 * edit (emptying a slot, switching the bin icon, removing a folder, refitting the grid) writes
 * through DesktopItemRecord first and then calls refreshAppGrid, which reloads both mirrors and
 * redraws. Touches go to a GestureDetector built with a SlotGestureListener given this view;
 * slotAt, openItem, showItemMenu and runMenuAction are left package-visible, and the menu listener
 * is handed this view too. Widgets are separate child views rebuilt by refreshWidgets, which also
 * resets the widget fields of the hosting MainActivity.
 */
package desktop.CustomViews;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.DismissFlagsListener;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.activity.ThemesActivity;
import com.s9.launcher.theme.dialog.ChangeIconDialog;
import com.s9.launcher.theme.dialog.FileManagerPinDialog;
import com.s9.launcher.theme.dialog.FolderDialog;
import com.s9.launcher.theme.dialog.InstallAppDialog;
import com.s9.launcher.theme.dialog.RecycleBinDialog;
import com.s9.launcher.theme.dialog.RenameFolderDialog;
import com.s9.launcher.theme.model.LauncherItem;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.widgets.BatteryWidget;
import app.widgets.ClockWidget;
import app.widgets.MusicWidget;
import app.widgets.RamWidget;
import app.widgets.SearchWidget;
import app.widgets.StorageWidget;
import app.widgets.WeatherWidget;
import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;
import data.utils.BitmapUtil;

/**
 * The desktop of MainActivity. It draws the slot grid (columns x rows of R.array.grid_size at
 * LauncherPrefs.getGridPos, filled column by column from the top left) with each item's icon,
 * label and notification badge, opens an item on a tap and shows its menu on a long press. The
 * widget views are its children, at the right edge at their stored top. The host must be the
 * MainActivity.
 */
public class DesktopView extends RelativeLayout {

    /** Request code of ThemesActivity opened from the Theme icon. */
    public static final int THEMES_REQUEST_CODE = 15;

    /**
     * Returned as the icon of every AppAdIcon item; an item whose icon was built before this is
     * set keeps a null icon until its icon is rebuilt.
     */
    public Bitmap adsBitmap;
    /** The "Desktop" rows in slot order. */
    public ArrayList<ShortcutInfo> mViews = new ArrayList<>();

    /**
     * Keys are the very objects held in mViews; ShortcutInfo overrides neither equals nor
     * hashCode, so lookups match by identity and a freshly loaded row never finds an old bitmap.
     * AppEmpty items have no entry.
     */
    private final HashMap<ShortcutInfo, Bitmap> icons = new HashMap<>();
    /**
     * Only the views added by refreshWidgets, so they can be removed without touching any other
     * child.
     */
    private final ArrayList<View> widgetViews = new ArrayList<>();
    private final GestureDetector gestureDetector;
    /**
     * Bitmap filtering smooths icons scaled into iconRect.
     */
    private final Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint badgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every slot in onDraw so drawing allocates no rectangles.
     */
    private final RectF iconRect = new RectF();
    private Bitmap iconBg;
    /**
     * Parsed from R.array.grid_size by readGridSize; onDraw and slotAt divide the view's size by
     * these.
     */
    private int columns;
    private int rows;

    public DesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this call the slot grid would never be
        // drawn.
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new SlotGestureListener(this));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        labelPaint.setShadowLayer(3, 1, 1, Color.BLACK);
        badgeTextPaint.setColor(Color.BLACK);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // Sets columns and rows before the first draw or touch.
        readGridSize();
    }

    /**
     * First run (no "Desktop" rows): makes the empty slots of the grid and puts the Recycle Bin in
     * the first unless pref isRecycleBinShortcutPresent is false. Then shows items and widgets.
     */
    public void arrangeDesktopItems() {
        // Read again so first-run slots match the grid chosen now.
        readGridSize();
        // An empty Desktop table marks the first run; once any slot row exists this block is
        // skipped, even when every slot is empty.
        if (DesktopItemRecord.getAll("Desktop", "ASC").isEmpty()) {
            // A 4x5 grid stores empty slots at positions 0 to 19.
            for (int i = 0; i < columns * rows; i++) {
                addEmptySlot(i);
            }
            // Defaults to true, so the bin is added unless this pref was saved as false.
            if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("isRecycleBinShortcutPresent", true)) {
                ArrayList<ShortcutInfo> bin = new ArrayList<>();
                // Here the third and fourth arguments mean resIdName and pkg; the drawable name
                // follows whether MainActivity reports the bin empty.
                bin.add(new ShortcutInfo(getContext().getString(R.string.recycle_bin), "SystemIcon",
                        main().checkIfEmpty() ? "recycle_bin" : "recycle_bin_filled", "computer.recycle.bin"));
                // The bin lands in the first empty slot, position 0; the boolean result is not
                // checked.
                BitmapUtil.addItems(bin, "Desktop");
            }
        }
        refreshAppGrid();
        refreshWidgets();
    }

    /** Reloads the "Desktop" rows and their icons. */
    public void refreshAppGrid() {
        // Both mirrors are cleared together because reloaded rows are new objects, and old bitmaps
        // could no longer be found by identity.
        mViews.clear();
        icons.clear();
        mViews.addAll(DesktopItemRecord.getAll("Desktop", "ASC"));
        for (ShortcutInfo item : mViews) {
            setBitmapAndText(item);
        }
        invalidate();
    }

    /** Makes the icon of the item again from its fields; the label is drawn from item.label. */
    public void setBitmapAndText(ShortcutInfo item) {
        // Empty slots draw nothing, so their entry is dropped instead of holding a null.
        if ("AppEmpty".equals(item.type)) {
            icons.remove(item);
        } else {
            icons.put(item, iconOf(item));
        }
        invalidate();
    }

    /** Background drawn under masked app icons (the theme's "blank"); null draws none. */
    public void setIconBg(Bitmap bg) {
        // Every icon is rebuilt because masked app icons are composed over this background when
        // made, not when drawn.
        iconBg = bg;
        for (ShortcutInfo item : mViews) {
            setBitmapAndText(item);
        }
    }

    /**
     * Rebuilds the widget views from the stored widgets at their top in dp. The old music player is
     * released first; each widget sets its own MainActivity field again.
     */
    public void refreshWidgets() {
        MainActivity mainActivity = main();
        // Frees the old widget's MediaPlayer before its reference is dropped.
        if (mainActivity.mMusicWidget != null) {
            mainActivity.mMusicWidget.releaseMediaPlayer();
        }
        // Fields of widgets that are no longer stored stay null after the rebuild.
        mainActivity.mMusicWidget = null;
        mainActivity.batteryWidget = null;
        mainActivity.ramWidget = null;
        mainActivity.searchWidget = null;
        mainActivity.storageWidget = null;
        mainActivity.weatherWidget = null;
        // Only widget children are removed; the slots are drawn in onDraw, not held as views.
        for (View view : widgetViews) {
            removeView(view);
        }
        widgetViews.clear();
        for (ShortcutInfo item : BitmapUtil.getWidgetsData()) {
            View view;
            // Ids 10001 to 10007 choose the widget class; a row with any other id is skipped and
            // gets no view.
            switch (item.widgetId) {
                case 10001:
                    view = new ClockWidget(mainActivity).getViewContainer();
                    break;
                case 10002:
                    view = new BatteryWidget(mainActivity).getViewContainer();
                    break;
                case 10003:
                    view = new StorageWidget(mainActivity).getViewContainer();
                    break;
                case 10004:
                    view = new WeatherWidget(mainActivity).getViewContainer();
                    break;
                case 10005:
                    view = new RamWidget(mainActivity, item, this).getViewContainer();
                    break;
                case 10006:
                    view = new SearchWidget(mainActivity).getViewContainer();
                    break;
                case 10007:
                    view = new MusicWidget(mainActivity).getViewContainer();
                    break;
                default:
                    continue;
            }
            // Placement ignores the slot grid: the right edge with an 8 dp margin, and the stored
            // dp top converted to pixels.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.topMargin = (int) FileUtils.convertDpToPixel(item.widgetY, getContext());
            params.rightMargin = (int) FileUtils.convertDpToPixel(8, getContext());
            addView(view, params);
            widgetViews.add(view);
        }
    }

    /**
     * When LauncherPrefs.getRefreshGrid is set: fits the slots to the grid now chosen, keeping the
     * items in order (empty slots from the end go first; items past a smaller grid are dropped),
     * rebuilds the widgets and clears the flag.
     */
    public void refreshGridSize() {
        // Makes repeat calls cheap; the refit runs once per setRefreshGrid(true).
        if (!LauncherPrefs.getRefreshGrid(getContext())) {
            return;
        }
        readGridSize();
        int count = columns * rows;
        List<DesktopItemRecord> slots = DesktopItemRecord.getAll("Desktop", "ASC");
        // Walks back from the end, dropping empty slots only while there are still too many; going
        // backwards keeps lower indices valid after each remove. Example: 24 slots for a 4x5 grid
        // (20) with empties at 22 and 5 deletes both, leaving 22.
        for (int i = slots.size() - 1; i >= 0 && slots.size() > count; i--) {
            if ("AppEmpty".equals(slots.get(i).type)) {
                slots.remove(i).delete();
            }
        }
        // Whatever excess is left holds items; they are cut from the end with their rows, so in
        // the example above the last two items go.
        while (slots.size() > count) {
            slots.remove(slots.size() - 1).delete();
        }
        // Renumbers from 0 so gaps left by deleted slots close and later items move up by one slot
        // each.
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).position = i;
            slots.get(i).save();
        }
        // A larger grid is padded with empty slots after the last kept position.
        for (int i = slots.size(); i < count; i++) {
            addEmptySlot(i);
        }
        refreshAppGrid();
        refreshWidgets();
        // Cleared only after the rebuild, so an exception midway leaves the flag set for the next
        // call.
        LauncherPrefs.setRefreshGrid(getContext(), false);
    }

    /** The app icons of these packages leave the desktop (their slots become empty) and folders. */
    public void hideShortcutsOf(List<String> pkgs) {
        // A row outside the desktop is a folder child and is deleted outright; a desktop row keeps
        // its slot and position but becomes empty.
        for (String pkg : pkgs) {
            for (DesktopItemRecord record : DesktopItemRecord.getItemsByPkg(pkg)) {
                if ("Desktop".equals(record.parentFolder)) {
                    clearSlot(record);
                } else {
                    record.delete();
                }
            }
        }
        refreshAppGrid();
    }

    /** Empties the desktop slots with this label (the Recycle Bin or Theme icon). */
    public void removeSysIconShortcut(String label) {
        // Every desktop row with exactly this label is emptied, whatever its type.
        for (DesktopItemRecord record : DesktopItemRecord.getItemByLabel(label, "Desktop")) {
            clearSlot(record);
        }
        refreshAppGrid();
    }

    /** Shows the Recycle Bin icon empty or full. */
    public void changeRecycleBinIcon(boolean empty) {
        // Rows are found by the current localized bin label.
        for (DesktopItemRecord record : DesktopItemRecord.getItemByLabel(getContext().getString(R.string.recycle_bin), "Desktop")) {
            record.resIdName = empty ? "recycle_bin" : "recycle_bin_filled";
            record.save();
        }
        refreshAppGrid();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event; RelativeLayout's own handling runs only when the detector
        // does not consume it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 1080 x 1600 px view with 4 columns and 5 rows gives 270 x 320 px cells.
        float cellWidth = getWidth() / (float) columns;
        float cellHeight = getHeight() / (float) rows;
        // The icon is at most 48 dp and at most 60% of the smaller cell side; for 270 x 320 cells
        // that is the lesser of 48 dp and 162 px.
        float iconSize = Math.min(FileUtils.convertDpToPixel(48, getContext()), Math.min(cellWidth, cellHeight) * 0.6f);
        float gap = FileUtils.convertDpToPixel(4, getContext());
        // Rows past columns * rows are not drawn, as when the grid shrinks before refreshGridSize
        // has run.
        for (int i = 0; i < mViews.size() && i < columns * rows; i++) {
            ShortcutInfo item = mViews.get(i);
            if ("AppEmpty".equals(item.type)) {
                continue;
            }
            // Column-major: slot i is in column i / rows and row i % rows; with 5 rows, slot 7 is
            // column 1, row 2.
            float left = (i / rows) * cellWidth;
            float top = (i % rows) * cellHeight;
            // Centered horizontally in the cell, one gap below the cell top.
            iconRect.set(left + (cellWidth - iconSize) / 2, top + gap, left + (cellWidth + iconSize) / 2, top + gap + iconSize);
            Bitmap icon = icons.get(item);
            if (icon != null) {
                canvas.drawBitmap(icon, null, iconRect, iconPaint);
            }
            if (item.label != null) {
                // Ellipsized to the cell width minus one gap so neighbouring labels keep apart.
                CharSequence label = TextUtils.ellipsize(item.label, labelPaint, cellWidth - gap, TextUtils.TruncateAt.END);
                // ascent() is negative, so subtracting it puts the top of the text one gap under
                // the icon.
                canvas.drawText(label, 0, label.length(), left + cellWidth / 2, iconRect.bottom + gap - labelPaint.ascent(), labelPaint);
            }
            if (item.notiCount > 0) {
                // notiColor 0 means no color was set, so the badge falls back to red.
                badgePaint.setColor(item.notiColor != 0 ? item.notiColor : Color.RED);
                // A circle of radius 2.5 gaps centered on the icon's right edge, one gap below its
                // top.
                canvas.drawCircle(iconRect.right, iconRect.top + gap, gap * 2.5f, badgePaint);
                // Subtracting half of ascent plus descent centers the digits vertically on the
                // circle's center.
                canvas.drawText(String.valueOf(item.notiCount), iconRect.right,
                        iconRect.top + gap - (badgeTextPaint.ascent() + badgeTextPaint.descent()) / 2, badgeTextPaint);
            }
        }
    }

    /** Index in mViews of the slot at the point, or -1. */
    int slotAt(float x, float y) {
        // The same column-major mapping as onDraw, inverted: x picks the column, y the row.
        int column = (int) (x / (getWidth() / (float) columns));
        int row = (int) (y / (getHeight() / (float) rows));
        if (column < 0 || column >= columns || row < 0 || row >= rows) {
            return -1;
        }
        // Example: column 2, row 3 with 5 rows gives slot 13; a slot beyond the loaded rows gives
        // -1.
        int slot = column * rows + row;
        return slot < mViews.size() ? slot : -1;
    }

    /** Opens the item as its type says; empty slots do nothing. */
    void openItem(ShortcutInfo item) {
        Context context = getContext();
        // The Recycle Bin is recognised by its localized label and the Theme icon by pkg
        // computer.theme; a SystemIcon matching neither does nothing.
        if ("AppIcon".equals(item.type)) {
            launchApp(item);
        } else if ("AppFolderIcon".equals(item.type)) {
            showFolder(item);
        } else if ("FileFolderIcon".equals(item.type)
                || ("SystemIcon".equals(item.type) && context.getString(R.string.recycle_bin).equals(item.label))) {
            openInExplorer(item);
        } else if ("SystemIcon".equals(item.type) && "computer.theme".equals(item.pkg)) {
            // THEMES_REQUEST_CODE lets MainActivity tell this result apart from others.
            main().startActivityForResult(new Intent(context, ThemesActivity.class), THEMES_REQUEST_CODE);
        } else if ("AppAdIcon".equals(item.type)) {
            new InstallAppDialog(main(), item.pkg, R.drawable.filetype_apk, "", true).showDialog();
        }
    }

    /**
     * The long-press menu: "New folder" on an empty slot; "Rename", "Folder image" and "Remove" on a
     * folder; "Empty Recycle Bin" on the bin; "Remove" on an app or file folder, and "Change icon" on
     * an app while a theme package is stored.
     */
    void showItemMenu(ShortcutInfo item) {
        Context context = getContext();
        List<Integer> actions = new ArrayList<>();
        if ("AppEmpty".equals(item.type)) {
            actions.add(R.string.desktop_new_folder);
        } else if ("AppFolderIcon".equals(item.type)) {
            actions.add(R.string.desktop_rename);
            actions.add(R.string.desktop_folder_image);
            actions.add(R.string.desktop_remove);
        } else if ("SystemIcon".equals(item.type) && context.getString(R.string.recycle_bin).equals(item.label)) {
            actions.add(R.string.empty_recycle_bin);
        } else if ("AppIcon".equals(item.type) || "FileFolderIcon".equals(item.type)) {
            actions.add(R.string.desktop_remove);
            if ("AppIcon".equals(item.type) && FileUtils.getPkgName(context) != null) {
                actions.add(R.string.desktop_change_icon);
            }
        }
        // Other types, such as AppAdIcon or an unmatched SystemIcon, get no menu.
        if (actions.isEmpty()) {
            return;
        }
        // Names are built in the same order as actions, so a tapped index maps back to its string
        // id.
        String[] names = new String[actions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = context.getString(actions.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setTitle(item.label)
                .setItems(names, new SlotMenuClickListener(this, item, actions))
                .create();
        dialog.show();
        // Set after show(); it still fires when the dialog is dismissed later.
        dialog.setOnDismissListener(new DismissFlagsListener(main()));
    }

    void runMenuAction(ShortcutInfo item, int action) {
        Context context = getContext();
        // Matched by the same string resource ids that showItemMenu put into the list.
        if (action == R.string.desktop_new_folder) {
            new FolderDialog(context, this).showDialog();
        } else if (action == R.string.desktop_rename) {
            new RenameFolderDialog(context, item.label, this).showDialog();
        } else if (action == R.string.desktop_folder_image) {
            main().showFolderImagesDialog(item);
        } else if (action == R.string.empty_recycle_bin) {
            new RecycleBinDialog(context, this).showDialog();
        } else if (action == R.string.desktop_change_icon) {
            new ChangeIconDialog(context, item).showDialog();
        } else if (action == R.string.desktop_remove) {
            if ("AppFolderIcon".equals(item.type)) {
                // A folder's children are the rows whose parentFolder equals its label, so they
                // are deleted before the folder's own slot is emptied.
                for (DesktopItemRecord child : DesktopItemRecord.getAll(item.label, "ASC")) {
                    child.delete();
                }
            }
            // The item must be a stored DesktopItemRecord; refreshAppGrid fills mViews only with
            // such rows.
            clearSlot((DesktopItemRecord) item);
            refreshAppGrid();
        }
    }

    private void launchApp(ShortcutInfo item) {
        Context context = getContext();
        // With a stored activity name the intent targets that launcher activity; otherwise the
        // package's default launch intent, which is null when it has none.
        Intent intent = item.infoName != null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(item.pkg, item.infoName)
                : context.getPackageManager().getLaunchIntentForPackage(item.pkg);
        if (intent == null) {
            Toast.makeText(context, R.string.desktop_app_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // NEW_TASK lets the start work from any context.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.desktop_app_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // Opening the app clears its notification badge.
        if (item.notiCount > 0 && item instanceof DesktopItemRecord) {
            item.notiCount = 0;
            ((DesktopItemRecord) item).save();
            // A redraw is enough: the icon does not depend on the count, and the object in mViews
            // was changed in place.
            invalidate();
        }
    }

    /** Lists the folder's items; a tap opens one. */
    private void showFolder(ShortcutInfo folder) {
        // Children in position order, selected by the folder's label as parentFolder.
        List<DesktopItemRecord> children = DesktopItemRecord.getAll(folder.label, "ASC");
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                .setTitle(folder.label);
        if (children.isEmpty()) {
            builder.setMessage(R.string.desktop_folder_is_empty);
        } else {
            String[] labels = new String[children.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = children.get(i).label;
            }
            // The listener gets the same list, so a tapped index selects the child shown at that
            // place.
            builder.setItems(labels, new FolderChildClickListener(this, children));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissFlagsListener(main()));
    }

    /** The file manager at the item (label, path in pkg), behind the PIN when it is locked. */
    private void openInExplorer(ShortcutInfo item) {
        MainActivity mainActivity = main();
        // When locked, the PIN dialog receives the item as a LauncherItem (label, 0, path);
        // otherwise the file manager fragment is shown at once and the desktop hidden.
        if (LauncherPrefs.getLockFileManager(mainActivity)) {
            new FileManagerPinDialog(mainActivity, new LauncherItem(item.label, 0, item.pkg),
                    PreferenceManager.getDefaultSharedPreferences(mainActivity)).showDialog();
        } else {
            mainActivity.fragmentTransaction(item.label, item.pkg);
            mainActivity.hideDesktop();
        }
    }

    private Bitmap iconOf(ShortcutInfo item) {
        // Every ad item shares this one bitmap.
        if ("AppAdIcon".equals(item.type)) {
            return adsBitmap;
        }
        Context context = getContext();
        // A theme drawable is used when found; otherwise the app or local icon below is used.
        if (item.useTheme && item.themeResIdName != null) {
            Bitmap themeIcon = themeIconOf(item);
            if (themeIcon != null) {
                return themeIcon;
            }
        }
        if ("AppIcon".equals(item.type)) {
            Drawable drawable;
            try {
                PackageManager packageManager = context.getPackageManager();
                drawable = item.infoName != null
                        ? packageManager.getActivityIcon(new ComponentName(item.pkg, item.infoName))
                        : packageManager.getApplicationIcon(item.pkg);
            } catch (PackageManager.NameNotFoundException e) {
                // For an app or activity that is not installed no icon is drawn, but the label
                // still is.
                return null;
            }
            Bitmap appIcon = BitmapUtil.drawableToBitmap(context, drawable, true);
            // Masked only when a background has been set; otherwise the plain app icon.
            return item.useMask && iconBg != null ? overIconBg(appIcon) : appIcon;
        }
        // System icons, folders and the rest use this app's drawable named resIdName; an unknown
        // name gives 0 and no icon.
        int resId = getResources().getIdentifier(item.resIdName, "drawable", context.getPackageName());
        return resId == 0 ? null : BitmapUtil.drawableToBitmap(context, ContextCompat.getDrawable(context, resId), true);
    }

    /** The item's drawable themeResIdName from its theme package (or the stored one), or null. */
    private Bitmap themeIconOf(ShortcutInfo item) {
        Context context = getContext();
        // The item's own theme package is preferred; the current one is only a fallback.
        String themePkg = item.themePackage != null ? item.themePackage : FileUtils.getPkgName(context);
        if (themePkg == null) {
            return null;
        }
        try {
            int resId = context.getPackageManager().getResourcesForApplication(themePkg).getIdentifier(item.themeResIdName, "drawable", themePkg);
            // getIdentifier gives 0 when the theme lacks the drawable; the result is then null and
            // iconOf falls back.
            return resId == 0 ? null : BitmapUtil.drawableToBitmap(context, BitmapUtil.getBitmapFromPKG(context, themePkg, resId), true);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app icon drawn at two thirds of the size in the middle of the icon background. */
    private Bitmap overIconBg(Bitmap appIcon) {
        // Drawing goes on a mutable copy, so the shared iconBg stays unchanged for the next icon.
        Bitmap bitmap = iconBg.copy(Bitmap.Config.ARGB_8888, true);
        // Example: a 144 px background gives an inset of 24, so the app icon fills the middle 96
        // px.
        int inset = bitmap.getWidth() / 6;
        new Canvas(bitmap).drawBitmap(appIcon, null, new Rect(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset), iconPaint);
        return bitmap;
    }

    private void readGridSize() {
        // Each entry is "columns x rows"; for example "4x5" gives 4 columns and 5 rows, and trim
        // allows spaces around the x.
        String[] size = getResources().getStringArray(R.array.grid_size)[LauncherPrefs.getGridPos(getContext())].split("x");
        columns = Integer.parseInt(size[0].trim());
        rows = Integer.parseInt(size[1].trim());
    }

    /**
     * A new record has id 0, so save() inserts it.
     */
    private static void addEmptySlot(int position) {
        DesktopItemRecord record = new DesktopItemRecord();
        record.type = "AppEmpty";
        record.parentFolder = "Desktop";
        record.position = position;
        record.save();
    }

    /**
     * Keeps the record's id, parent and position, while every other field is overwritten with
     * null, false or 0 and the type becomes AppEmpty.
     */
    private static void clearSlot(DesktopItemRecord record) {
        ShortcutInfo empty = new ShortcutInfo();
        empty.type = "AppEmpty";
        BitmapUtil.updateDBItem(record, empty);
    }

    /**
     * The view must be created with the MainActivity itself as its context; any wrapped context
     * fails this cast.
     */
    private MainActivity main() {
        return (MainActivity) getContext();
    }
}
