/*
 * Shows a non-cancelable dialog asking for a folder name and connects its Done and Cancel buttons
 * to CreateFolderListener and CancelFolderListener, which share the same EditText. Once a folder
 * is stored, addFolderToList writes it into the DesktopView's view list in place of the first
 * empty slot. When the dialog closes, FolderDialogDismissListener tells MainActivity to run
 * setFlags.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.s9.launcher.theme.R;

import data.model.ShortcutInfo;
import desktop.CustomViews.DesktopView;

public class FolderDialog {

    /**
     * Package-visible so the listeners can show toasts and hide the keyboard with it. It must be a
     * MainActivity for the dismiss listener's cast.
     */
    Context context;
    private DesktopView desktopView;

    public FolderDialog(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }

    /**
     * Copies the folder's fields onto the first entry whose type is "AppEmpty". For example, with
     * slots [App, AppEmpty, AppEmpty] only index 1 changes. If no slot is empty, nothing happens.
     */
    final void addFolderToList(ShortcutInfo appItem) {
        for (int i=0;i<desktopView.mViews.size();i++) {
            if(!desktopView.mViews.get(i).type.equals("AppEmpty"))
                continue;
            else {
                desktopView.mViews.get(i).label = appItem.label;
                desktopView.mViews.get(i).type = appItem.type;
                desktopView.mViews.get(i).useMask = appItem.useMask;
                desktopView.mViews.get(i).themeResIdName = appItem.themeResIdName;
                desktopView.mViews.get(i).themePackage = appItem.themePackage;
                desktopView.mViews.get(i).resIdName = appItem.resIdName;
                desktopView.mViews.get(i).useTheme = appItem.useTheme;
                desktopView.setBitmapAndText(desktopView.mViews.get(i));
                break;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void showDialog(){
        View viewInflated = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.AlertDialogCustom));

        builder.setTitle(context.getString(R.string.create_folder));
        final EditText etFolderName = viewInflated.findViewById(R.id.et_userName);
        etFolderName.setHint("Enter folder name");

        // Back presses and outside taps do not close it; only the two buttons do.
        builder.setCancelable(false);

        builder.setView(viewInflated);

        builder
                .setPositiveButton("Done", new CreateFolderListener(this, etFolderName))
                .setNegativeButton("Cancel", new CancelFolderListener(this, etFolderName));

        //Creating dialog box
        AlertDialog alert = builder.create();

        alert.show();
        alert.setOnDismissListener(new FolderDialogDismissListener(this));
    }
}
