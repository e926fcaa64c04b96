/*
 * Prompts for a new folder name in a non-cancelable dialog, using an EditText from a custom
 * layout. Done goes to RenameFolderListener through a button listener installed after show. Cancel
 * hides the keyboard and closes the dialog. Dismissal calls MainActivity.setFlags through
 * RenameDismissListener.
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

import desktop.CustomViews.DesktopView;

public class RenameFolderDialog {
    /**
     * Declared as a Context, but RenameDismissListener casts it to MainActivity.
     */
    Context context;
    String oldFolderName;
    DesktopView desktopView;

    public RenameFolderDialog(Context context, String oldFolderName, DesktopView desktopView) {
        this.context = context;
        this.oldFolderName = oldFolderName;
        this.desktopView = desktopView;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        View dialogLayout = LayoutInflater.from(this.context).inflate(R.layout.custom_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.AlertDialogCustom));
        builder.setTitle("Rename " + this.oldFolderName + " Folder");
        EditText editText = (EditText) dialogLayout.findViewById(R.id.et_userName);
        editText.setHint("Enter folder name");
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        // Kept in a final local so the button listener below can call it directly, passing the
        // dialog and BUTTON_POSITIVE.
        final RenameFolderListener doneListener = new RenameFolderListener(this, editText);
        builder.setPositiveButton("Done", doneListener);
        builder.setNegativeButton("Cancel", new RenameCancelListener(this, editText));
        final AlertDialog dialog = builder.create();
        // The positive button can be fetched only after the dialog is shown.
        dialog.show();
        // Done is handled by its own click listener, so the dialog stays open when
        // RenameFolderListener does not cancel it, as for an empty or taken name.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
            }
        });
        dialog.setOnDismissListener(new RenameDismissListener(this));
    }
}
