/*
 * Passes the name of the LauncherItem at a fixed position to FileBrowserActivity's
 * quickAccessClickListener when its ThisPcGridAdapter cell is tapped.
 */
package com.s9.launcher.theme.adapter;

import android.view.View;

class QuickAccessClickListener implements View.OnClickListener {
    final int position;
    final ThisPcGridAdapter adapter;

    QuickAccessClickListener(ThisPcGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.context.quickAccessClickListener(adapter.attributes.get(position).name);
    }
}
