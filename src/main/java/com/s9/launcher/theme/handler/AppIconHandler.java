/*
 * Turns "app-icon:" URIs into launcher icon bitmaps for Picasso. getUri builds such a URI from an
 * app's label joined directly to its package name. load looks that string up in the apps list
 * given to the constructor and resolves the matching entry's activity through
 * FileUtils.getActivityInfo. It then loads the activity's icon and converts it to a bitmap. load
 * returns null when no entry matches, when no ActivityInfo is found, or when no bitmap results.
 */
package com.s9.launcher.theme.handler;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.s9.launcher.theme.model.AppInfo;
import com.s9.launcher.theme.util.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.List;

public class AppIconHandler extends RequestHandler {

    private static final String SCHEME_APP_ICON = "app-icon";
    private Activity context;
    private PackageManager mPackageManager;
    private List<AppInfo> apps;


    public AppIconHandler(Activity context, List<AppInfo> apps) {
        this.context = context;
        this.mPackageManager = context.getPackageManager();
        this.apps = apps;
    }

    /**
     * @param packageName
     *     The app's label followed by its package name
     */
    public static Uri getUri(String packageName) {
        return Uri.fromParts(SCHEME_APP_ICON, packageName, null);
    }

    @Override public boolean canHandleRequest(Request data) {
        // Only URIs with the app-icon scheme are claimed; any other request is left to other
        // handlers.
        return SCHEME_APP_ICON.equals(data.uri.getScheme());
    }

    @Override public Result load(Request data, int networkPolicy) {
        String packageName = data.uri.getSchemeSpecificPart();
        Result result = null;
        Bitmap bitmap = null;
        int appIndex = -1;
        // The first entry whose label plus package equals the URI's part wins, and appIndex holds its
        // index; with no such entry nothing is loaded.
        for (int i = 0; i < apps.size(); i++) {
            // Label and package are joined with no separator, e.g. label "Clock" and package
            // "com.example.clock" must match "Clockcom.example.clock" exactly.
            if ((apps.get(i).label + apps.get(i).pkg).equals(packageName)) {
                appIndex = i;
                break;
            } else {
                appIndex = -1;
            }
        }
        if (appIndex == -1) {
            return result;
        }

        ActivityInfo appInfo = FileUtils.getActivityInfo(context, apps.get(appIndex).pkg, apps.get(appIndex).info.name);
        // Load the activity's icon and scale it to 35 dips
        if (appInfo != null) {
            Drawable drawable = appInfo.loadIcon(mPackageManager);
            bitmap = FileUtils.drawableToBmp(context, drawable, 35);

        }
        if (bitmap != null) {
            // DISK is only the source label reported to Picasso with the result; nothing is read
            // from storage here.
            result = new Result(bitmap, Picasso.LoadedFrom.DISK);
        }

        return result;
    }
}
