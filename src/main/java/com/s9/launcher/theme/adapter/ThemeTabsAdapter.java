/*
 * Supplies the fragments for the tabs. Each fragment is a ThemeListFragment whose arguments choose
 * which list it loads. The isThemeActivity flag, fixed at construction, picks between the theme
 * set and the apps set of "url" values, and the flag is also passed to the fragment. The tab count
 * comes from the caller, but only positions 0, 1 and 2 produce a fragment; any other position
 * returns null.
 */
package com.s9.launcher.theme.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.s9.launcher.theme.fragment.ThemeListFragment;

public class ThemeTabsAdapter extends FragmentStatePagerAdapter {
    private int tabCount;
    private final boolean isThemeActivity;
    /**
     * getCount reports count unchanged. FragmentStatePagerAdapter destroys off-screen fragments
     * and keeps their saved state, so getItem can be called again for the same position.
     */
    public ThemeTabsAdapter(FragmentManager fm,int count,boolean isThemeActivity) {
        super(fm);
        this.tabCount =count;
        this.isThemeActivity = isThemeActivity;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Each case builds a new fragment with a Bundle that holds a "url" string and the same
        // flag. For example, position 1 with isThemeActivity false gives url "AppsPopular", and
        // with true gives "ThemePopularLite".
        switch (position)
        {
            case 0:
                ThemeListFragment fragmentNew = new ThemeListFragment();
                Bundle newBundle = new Bundle();
                if(isThemeActivity) {
                    newBundle.putString("url","ThemeNewLite");
                    newBundle.putBoolean("isThemeActivity",true);
                }
                else
                {
                    newBundle.putString("url","AppsNew");
                    newBundle.putBoolean("isThemeActivity",false);
                }
                fragmentNew.setArguments(newBundle);
                return fragmentNew;

            case 1:
                ThemeListFragment fragmentPopular = new ThemeListFragment();
                Bundle popularBundle = new Bundle();
                if(isThemeActivity) {
                    popularBundle.putString("url","ThemePopularLite");
                    popularBundle.putBoolean("isThemeActivity",true);

                }
                else
                {
                    popularBundle.putString("url","AppsPopular");
                    popularBundle.putBoolean("isThemeActivity",false);

                }
                fragmentPopular.setArguments(popularBundle);
                return fragmentPopular;

            case 2:
                ThemeListFragment fragmentAppThemes = new ThemeListFragment();
                Bundle appThemesBundle = new Bundle();

                if(isThemeActivity) {
                    appThemesBundle.putString("url","AppThemesLite");
                    appThemesBundle.putBoolean("isThemeActivity",true);


                }
                else
                {
                    appThemesBundle.putString("url","AppCSApps");
                    appThemesBundle.putBoolean("isThemeActivity",false);

                }
                fragmentAppThemes.setArguments(appThemesBundle);
                return fragmentAppThemes;

            // Reached for any position other than 0, 1 or 2.
            default:
                return null;

        }
    }
}
