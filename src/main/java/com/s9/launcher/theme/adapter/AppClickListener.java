/*
 * Handles a tap on an AppsAdapter row by passing the holder's current adapter position to
 * MainActivity.listClickListener, then raising the activity's count field and saving it as
 * "adCount" through the activity's editor. adapter.mContext must be a MainActivity, or the first
 * cast throws ClassCastException.
 */
package com.s9.launcher.theme.adapter;

import android.view.View;

import com.s9.launcher.theme.activity.MainActivity;

class AppClickListener implements View.OnClickListener {

    final AppsAdapter.AppViewHolder holder;
    final AppsAdapter adapter;

    AppClickListener(AppsAdapter adapter, AppsAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) adapter.mContext).listClickListener(holder.getAdapterPosition());
        ((MainActivity) adapter.mContext).count++;
        ((MainActivity) adapter.mContext).editor.putInt("adCount", ((MainActivity) adapter.mContext).count);
        ((MainActivity) adapter.mContext).editor.apply();
    }
}
