/*
 * Keeps the app list in step with a search box. Each edit either filters the activity's
 * applications through getFilteredList or, when the box is empty, restores the full apps list and
 * tells the adapter to redraw.
 */
package com.s9.launcher.theme.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AppSearchWatcher implements TextWatcher {
    private final AppsListActivity appsListActivity;

    AppSearchWatcher(AppsListActivity activity) {
        this.appsListActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!editable.toString().equals("")) {
            appsListActivity.getFilteredList(editable.toString());
        } else {
            // Clearing first stops entries from appearing twice.
            appsListActivity.applications.clear();
            appsListActivity.applications.addAll(appsListActivity.apps);
            appsListActivity.adapter.notifyDataSetChanged();
        }
    }
}
