/*
 * Shows a three-column grid of icons from the active theme package so the user can choose a new
 * icon for a desktop shortcut. showDialog rebuilds iconsList from MainActivity's themeAppIcons,
 * uses getAppIcon to turn each entry's drawable name into a resource id, and gives the list to a
 * RecentAppsAdapter. Item clicks go to FolderItemClickListener and dismissal goes to
 * FolderDismissListener; both receive this instance, so they can reach viewItem and iconsList. The
 * context must be a MainActivity, because showDialog casts it.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.GridView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.adapter.RecentAppsAdapter;
import com.s9.launcher.theme.apps.ThemeAppEntry;
import com.s9.launcher.theme.model.ThemeResource;
import com.s9.launcher.theme.util.FileUtils;

import java.util.ArrayList;

import data.model.ShortcutInfo;

public class ChangeIconDialog {
    Context context;
    ShortcutInfo viewItem;
    ArrayList<ThemeResource> iconsList;

    public ChangeIconDialog(Context context, ShortcutInfo viewItem) {
        this.context = context;
        this.viewItem = viewItem;
    }

    /**
     * An entry is appended only when it has a drawable name, a non-empty theme package, and that
     * name resolves to a positive id. iconsList must already have been created by showDialog.
     */
    private void getAppIcon(ThemeAppEntry info){
        if (info.themResIdName!=null && info.themePkg != null && !info.themePkg.equals("")){
            try {
                // The resources and the package argument both come from FileUtils.getPkgName;
                // info.themePkg serves only as the presence check above.
                int resIdName = context.getPackageManager().getResourcesForApplication(FileUtils.getPkgName(context)).getIdentifier(info.themResIdName, "drawable", FileUtils.getPkgName(context));
                // getIdentifier returns 0 for an unknown name, so unresolved names are skipped
                // silently.
                if (resIdName > 0) {
                    iconsList.add(new ThemeResource(info.themResIdName, resIdName));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is missing, the error is logged and this entry is left out; the
                // loop in showDialog continues with the next entry.
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        AlertDialog dlgAlert = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(context,R.style.AlertDialogCustom)).create();
        GridView grid = new GridView(context);

        // A new list is made on each show, so repeated calls don't stack duplicate icons.
        iconsList=new ArrayList<ThemeResource>();
        for (int i = 0; i < ((MainActivity) context).themeAppIcons.size(); i++) {
            getAppIcon(((MainActivity) context).themeAppIcons.get(i));
        }

        grid.setAdapter(new RecentAppsAdapter(context, iconsList));
        grid.setNumColumns(3);
        grid.setVerticalSpacing((int) FileUtils.convertDpToPixel(10, context));
        grid.setPadding((int) FileUtils.convertDpToPixel(10, context), (int) FileUtils.convertDpToPixel(10, context), (int) FileUtils.convertDpToPixel(10, context), (int) FileUtils.convertDpToPixel(10, context));

        grid.setOnItemClickListener(new FolderItemClickListener(this,dlgAlert));

        dlgAlert.setView(grid);
        dlgAlert.setTitle("Change Icon");
        dlgAlert.show();
        // The dismiss listener is attached after show() and fires on every later close of
        // dlgAlert.
        dlgAlert.setOnDismissListener(new FolderDismissListener(this));
    }
}
