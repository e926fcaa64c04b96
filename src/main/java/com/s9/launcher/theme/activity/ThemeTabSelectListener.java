/*
 * Moves the ViewPager to the selected tab's index, while reselecting or leaving a tab does
 * nothing. ThemesActivity pairs it with a page-change listener so tabs and pages stay in step in
 * both directions.
 */
package com.s9.launcher.theme.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class ThemeTabSelectListener implements TabLayout.OnTabSelectedListener {
    final ThemesActivity themesActivity;
    final ViewPager viewPager;

    ThemeTabSelectListener(ThemesActivity themesActivity, ViewPager viewPager) {
        this.themesActivity = themesActivity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
