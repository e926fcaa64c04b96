/*
 * Handles a long press on an AppsAdapter row by passing the view, the row's item from appsList and
 * its adapter position to MainActivity.listLongClickShowPopup.
 */
package com.s9.launcher.theme.adapter;

import android.view.View;

import com.s9.launcher.theme.activity.MainActivity;

class AppLongClickListener implements View.OnLongClickListener {
        final AppsAdapter.AppViewHolder holder;
        final AppsAdapter adapter;

        AppLongClickListener(AppsAdapter adapter, AppsAdapter.AppViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            try {
                // The position is read again for each use; a position past the list end skips the
                // popup, and an index error, such as from a position of -1 that passes this check,
                // is swallowed.
                if (holder.getAdapterPosition() < adapter.appsList.size()) {
                    ((MainActivity) adapter.mContext).listLongClickShowPopup(v, adapter.appsList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
            // Returns true, so the long press is consumed and no click follows on release.
            return true;
        }
    }
