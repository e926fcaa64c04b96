/*
 * Handles a tap on an AdGridAdapter cell by starting the launch activity of the entry's package,
 * or by showing InstallAppDialog for that package when starting fails.
 */
package com.s9.launcher.theme.adapter;

import android.content.Intent;
import android.view.View;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.InstallAppDialog;

class AppLaunchClickListener implements View.OnClickListener {
    final int position;
    final AdGridAdapter adapter;

    AppLaunchClickListener(AdGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launch entry, and
            // copying a null Intent throws, so the catch below offers installation instead.
            Intent i = new Intent(adapter.mcontext.getPackageManager().getLaunchIntentForPackage(adapter.list.get(position).pkg));
            adapter.mcontext.startActivity(i);
        } catch (Exception e) {
            InstallAppDialog themeDialog = new InstallAppDialog(adapter.mcontext, adapter.list.get(position).pkg, R.drawable.transparent, "", true);
            themeDialog.showDialog();
        }
    }
}
