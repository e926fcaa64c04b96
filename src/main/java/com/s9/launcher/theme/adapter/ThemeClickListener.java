/*
 * Handles taps on ThemeRecyclerAdapter rows. On screen 20 the first row restores the default
 * theme: it clears stored colour and height settings, returns RESULT_OK with the
 * isApplyDefaultTheme extra and finishes the activity. Any other row launches the item's package,
 * falls back to InstallAppDialog when launching throws, and stores isApplyDefaultTheme as false.
 */
package com.s9.launcher.theme.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.InstallAppDialog;

class ThemeClickListener implements View.OnClickListener {
    final ThemeRecyclerAdapter.ThemeViewHolder holder;
    final ThemeRecyclerAdapter adapter;
    /**
     * Editor made in onBindViewHolder; apply() saves the values written in each branch.
     */
    final SharedPreferences.Editor editor;

    ThemeClickListener(ThemeRecyclerAdapter adapter, ThemeRecyclerAdapter.ThemeViewHolder holder, SharedPreferences.Editor editor) {
        this.adapter = adapter;
        this.holder = holder;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (adapter.whichScreen == 20 && holder.getAdapterPosition() == 0) {
            // Putting null removes a key, so these settings fall back to their readers' defaults;
            // color_pos gets -1 instead.
            editor.putString("taskbar_color", null);
            editor.putString("startmenu_color", null);
            editor.putInt("color_pos", -1);
            editor.putString("taskbar_height", null);
            editor.apply();
            Toast.makeText(adapter.context, "Default theme applied", Toast.LENGTH_LONG).show();
            Intent i = new Intent();
            i.putExtra("isApplyDefaultTheme", true);
            adapter.context.setResult(Activity.RESULT_OK, i);
            adapter.context.finish();
        } else {
            try {
                // A null package skips both the launch and the install dialog; the flag below is
                // still written.
                if (adapter.appThems.get(holder.getAdapterPosition()).pkg != null)
                    adapter.context.startActivity(new Intent(adapter.context.getPackageManager().getLaunchIntentForPackage(adapter.appThems.get(holder.getAdapterPosition()).pkg)));
            } catch (Exception e) {
                InstallAppDialog themeDialog = new InstallAppDialog(adapter.context, adapter.appThems.get(holder.getAdapterPosition()).pkg, R.drawable.transparent, "", false);
                themeDialog.showDialog();
            }
            editor.putBoolean("isApplyDefaultTheme", false);
            editor.apply();
        }
    }
}
