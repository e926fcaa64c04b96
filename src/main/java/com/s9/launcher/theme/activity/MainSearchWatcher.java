/*
 * Hands the whole search text to MainActivity.filterApps after each edit; the other two
 * TextWatcher callbacks do nothing.
 */
package com.s9.launcher.theme.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the start menu as the search text changes.
 */
class MainSearchWatcher implements TextWatcher {
    private final MainActivity mainActivity;

    MainSearchWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs on every edit, including clearing the field, so filterApps can receive an
        // empty string.
        mainActivity.filterApps(editable.toString());
    }
}
