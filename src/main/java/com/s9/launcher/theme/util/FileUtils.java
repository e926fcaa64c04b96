package com.s9.launcher.theme.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.DocumentFile;
import android.support.v7.view.ContextThemeWrapper;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.DialogFlagsDismissListener;
import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.callback.ResultCallback;
import com.s9.launcher.theme.model.FileEntry;
import com.s9.launcher.theme.model.SongItem;
import com.s9.launcher.theme.model.WeatherInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Static helpers: settings of the theme package, screen units, network and permission checks,
 * bitmaps and wallpaper; then the weather, status and storage helpers; then the file helpers.
 */
public class FileUtils {

    /** The installed theme package, or null when none has been applied. */
    public static String getPkgName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pkgeName", null);
    }

    public static void setPkgName(Context context, String pkgName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pkgeName", pkgName).apply();
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** True when a network is connected; with wifiOnly, only a Wi-Fi network counts. */
    public static boolean isOnline(Context context, boolean wifiOnly) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && (!wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The activity's info, or null when the package or the activity is not installed. */
    public static ActivityInfo getActivityInfo(Context context, String pkg, String cls) {
        try {
            return context.getPackageManager().getActivityInfo(new ComponentName(pkg, cls), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Draws the drawable into a bitmap of dp x dp, or at its own size when dp is -1. */
    public static Bitmap drawableToBmp(Context context, Drawable drawable, int dp) {
        if (drawable == null) {
            return null;
        }
        if (dp == -1 && drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        }
        int width = dp == -1 ? drawable.getIntrinsicWidth() : (int) convertDpToPixel(dp, context);
        int height = dp == -1 ? drawable.getIntrinsicHeight() : width;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void setMobWallpaper(Context context, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The weather saved by SaveWeather, or null when none has been saved. */
    public static WeatherInfo RetriveWeatherInfo(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("weatherInfo", null);
        return json == null ? null : new Gson().fromJson(json, WeatherInfo.class);
    }

    public static void SaveWeather(Context context, WeatherInfo weatherInfo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("weatherInfo", new Gson().toJson(weatherInfo)).apply();
    }

    /** Shows a Celsius value rounded, e.g. "21°C", or converted to "70°F" when Fahrenheit is chosen. */
    public static void setTemp(Context context, TextView textView, String celsius) {
        float temp = Float.parseFloat(celsius);
        if (LauncherPrefs.getFahrenheitUnit(context)) {
            textView.setText(Math.round(temp * 9 / 5 + 32) + "\u00B0F");
        } else {
            textView.setText(Math.round(temp) + "\u00B0C");
        }
    }

    /** Picks the picture for an OpenWeatherMap icon code such as "04d" by its first two digits. */
    public static void setWeatherIcon(String owmIcon, ImageView imageView) {
        String code = owmIcon == null || owmIcon.length() < 2 ? "" : owmIcon.substring(0, 2);
        int resId;
        switch (code) {
            case "01":
                resId = R.drawable.weather_clear;
                break;
            case "02":
            case "03":
            case "04":
                resId = R.drawable.weather_clouds;
                break;
            case "09":
            case "10":
                resId = R.drawable.weather_rain;
                break;
            case "11":
                resId = R.drawable.weather_storm;
                break;
            case "13":
                resId = R.drawable.weather_snow;
                break;
            case "50":
                resId = R.drawable.weather_mist;
                break;
            default:
                resId = R.drawable.weather_unknown;
        }
        imageView.setImageResource(resId);
    }

    /**
     * Time from a "yyyy-MM-dd HH:mm:ss" stamp (default time zone) until now, in minutes or else in
     * seconds. An unreadable stamp counts as long ago (Long.MAX_VALUE).
     */
    public static long calculateTimeDifference(String time, boolean inMinutes) {
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long diff = System.currentTimeMillis() - then.getTime();
            return inMinutes ? diff / 60000 : diff / 1000;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Battery icon for the level of a battery Intent. The task bar icon (isWidget false) also shows
     * charging; the battery widget draws its charging state itself.
     */
    public static void levels(Intent intent, ImageView imageView, boolean isWidget) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : level;
        if (!isWidget && intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_CHARGING) {
            imageView.setImageResource(R.drawable.battery_charging);
        } else if (percent <= 20) {
            imageView.setImageResource(R.drawable.battery_low);
        } else if (percent <= 60) {
            imageView.setImageResource(R.drawable.battery_half);
        } else {
            imageView.setImageResource(R.drawable.battery_full);
        }
    }

    /** From a Wi-Fi network-state Intent: level icon and network name when connected, else the off icon. */
    public static void isWifion(Intent intent, Context context, ImageView imageView, TextView textView) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info != null && info.isConnected()) {
            wifiLevel(context, imageView);
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            textView.setText(wifiManager.getConnectionInfo().getSSID().replace("\"", ""));
        } else {
            imageView.setImageResource(R.drawable.wifi_off);
            textView.setText(R.string.wifi_not_connected);
        }
    }

    /** Weak, medium or strong icon for the connected network's signal. */
    public static void wifiLevel(Context context, ImageView imageView) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 3);
        if (level == 0) {
            imageView.setImageResource(R.drawable.wifi_weak);
        } else if (level == 1) {
            imageView.setImageResource(R.drawable.wifi_medium);
        } else {
            imageView.setImageResource(R.drawable.wifi_strong);
        }
    }

    /** Free bytes of the internal data partition. */
    public static long getFreeInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    /** Total bytes of the internal data partition. */
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }

    /** Bytes as a GB number with two decimals, e.g. "3.50"; callers add " GB". */
    public static String formatSize(long size) {
        return String.format("%.2f", size / (1024f * 1024f * 1024f));
    }

    /** The music files of the media store, sorted by title. */
    public static List<SongItem> getSongsList(Context context) {
        List<SongItem> songs = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                songs.add(new SongItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getLong(5)));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    /** Request code of the SD-card folder grant; the answer reaches MainActivity.onActivityResult. */
    public static final int SD_CARD_PERMISSION_REQUEST = 42;

    /** The pending paste: its source and mode (0 copy, 1 move). */
    private static File fileToPaste;
    private static int pasteMode;

    public static boolean isPicture(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
                || name.endsWith(".bmp") || name.endsWith(".webp");
    }

    public static boolean isVideo(Context context, File file) {
        String type = getMimeType(file);
        return type != null && type.startsWith("video/");
    }

    /** The MIME type of the file's extension, or null when it has none or it is unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    public static Drawable getIcon(Context context, File file) {
        return ContextCompat.getDrawable(context, file.isDirectory() ? R.drawable.dir_icon : R.drawable.explorer_file);
    }

    /** The row's second line: item count of a folder or size of a file, then the date. */
    public static String prepareMeta(FileEntry entry, Context context) {
        String size;
        if (entry.getPath().isDirectory()) {
            File[] children = entry.getPath().listFiles();
            size = context.getString(R.string.explorer_items_count, children == null ? 0 : children.length);
        } else {
            size = Formatter.formatShortFileSize(context, entry.getSize());
        }
        return size + "   " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(entry.getLastModified());
    }

    /** The Recycle Bin folder itself is never taken for rename, share or zip. */
    public static boolean isProtected(File file) {
        return file.equals(getRecyceBin());
    }

    public static void setPasteSrcFile(File file, int mode) {
        fileToPaste = file;
        pasteMode = mode;
    }

    public static int getPasteMode() {
        return pasteMode;
    }

    public static File getFileToPaste() {
        return fileToPaste;
    }

    public static File getRecyceBin() {
        return new File("/sdcard", "Recycle Bin");
    }

    public static File getDocumentsFolder() {
        return new File("/sdcard", "Documents");
    }

    public static File getMusicFolder() {
        return new File("/sdcard", "Music");
    }

    public static boolean mkDir(Context context, String parent, CharSequence name) {
        return new File(parent, name.toString()).mkdir();
    }

    /** Tells the media scanner about the file, or about every file inside the folder. */
    public static void scanFiles(Context context, File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    scanFiles(context, child);
                }
            }
        } else {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /** Tells the media scanner about a new folder. */
    public static void scanFolder(Context context, File folder) {
        MediaScannerConnection.scanFile(context, new String[]{folder.getAbsolutePath()}, null, null);
    }

    /** Deletes the file, or the folder with all it holds. What the SD card refuses goes through its DocumentFile. */
    public static boolean deleteRecursive(Context context, File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(context, child);
            }
        }
        if (file.delete()) {
            return true;
        }
        DocumentFile document = getDocumentFileIfAllowedToWrite(file, context);
        return document != null && document.delete();
    }

    /** Writes the files and folders of paths into the zip, each under its own name. */
    public static boolean zip(String[] paths, File zipFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        try {
            for (String path : paths) {
                File file = new File(path);
                addToZip(out, file, file.getName());
            }
        } finally {
            out.close();
        }
        return true;
    }

    private static void addToZip(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(out, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(file);
        try {
            copyStream(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    /**
     * Extracts every entry of the zip into destDir, making the folders they need; false when the
     * file holds no entry, as a file that is no zip reads.
     */
    public static boolean unzip(File zipFile, File destDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        boolean extracted = false;
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                extracted = true;
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    copyStream(in, out);
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
        return extracted;
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** True when a removable SD card is mounted. */
    public static boolean externalMemoryAvailable(Context context) {
        return getExternalStorageDirectories(context).length > 0;
    }

    /** Roots of the removable volumes (e.g. /storage/1234-5678); the first app folder is internal storage. */
    public static String[] getExternalStorageDirectories(Context context) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        List<String> roots = new ArrayList<>();
        for (int i = 1; i < dirs.length; i++) {
            // An entry is null while its volume is not mounted.
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                int cut = path.indexOf("/Android");
                roots.add(cut > 0 ? path.substring(0, cut) : path);
            }
        }
        return roots.toArray(new String[0]);
    }

    public static boolean canPasteORDelete(Context context, File dir) {
        return dir.canWrite();
    }

    /**
     * The file's DocumentFile under the persisted grant of its SD card's root, or null when there
     * is no such grant or the file can't be written (API 21+).
     */
    public static DocumentFile getDocumentFileIfAllowedToWrite(File file, Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return null;
        }
        for (String root : getExternalStorageDirectories(context)) {
            if (!file.getAbsolutePath().startsWith(root)) {
                continue;
            }
            // The tree of a volume's root has the document id "<volume name>:".
            String rootId = new File(root).getName() + ":";
            for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
                if (!permission.isWritePermission() || !rootId.equals(DocumentsContract.getTreeDocumentId(permission.getUri()))) {
                    continue;
                }
                DocumentFile document = DocumentFile.fromTreeUri(context, permission.getUri());
                for (String part : file.getAbsolutePath().substring(root.length()).split("/")) {
                    if (document != null && !part.isEmpty()) {
                        document = document.findFile(part);
                    }
                }
                return document != null && document.canWrite() ? document : null;
            }
        }
        return null;
    }

    /** Asks the user to pick the SD card's root folder, so the app may write there (API 21+). */
    public static void getSDCardPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), SD_CARD_PERMISSION_REQUEST);
        }
    }

    // Dialogs of the file browser: rename a file or folder, and show an entry's properties.

    /**
     * Asks for a new name, prefilled with the old one. OK renames the file next to itself,
     * rescans both paths and refreshes the browser's list; then the callback hears the outcome.
     */
    @SuppressLint("RestrictedApi")
    public static void rename(File file, FileBrowserActivity browser, ResultCallback<Void> callback) {
        EditText nameEdit = new EditText(browser.mcontext);
        nameEdit.setSingleLine(true);
        nameEdit.setText(file.getName());
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(browser.mcontext, R.style.AlertDialogCustom))
                .setTitle(R.string.explorer_rename)
                .setView(nameEdit)
                .setPositiveButton(android.R.string.ok, new FileRenameOkListener(file, browser, callback, nameEdit))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(new DialogFlagsDismissListener(browser));
        dialog.show();
    }

    /** Name, path, kind, size and date of the entry; nothing when no entry is given. */
    @SuppressLint("RestrictedApi")
    public static void showProperties(FileEntry entry, Activity activity) {
        if (entry == null) {
            return;
        }
        File file = entry.getPath();
        String kind = activity.getString(file.isDirectory() ? R.string.explorer_type_folder : R.string.explorer_type_file);
        String message = activity.getString(R.string.explorer_properties_message, entry.getName(), file.getAbsolutePath(), kind,
                Formatter.formatFileSize(activity, entry.getSize()), DateFormat.getDateTimeInstance().format(entry.getLastModified()));
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setTitle(R.string.explorer_properties)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
