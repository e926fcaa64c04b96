/*
 * Shows a three-column grid of themes or apps whose list arrives as JSON in Firebase Remote
 * Config. onCreateView reads the "url" argument, used as the config key, and the "isThemeActivity"
 * flag. It then wires the adapter to the appThems list, sets the config defaults and, when online,
 * starts a fetch. The fetch's FetchCompleteListener calls back into parseAppThemesResponse, which
 * refills appThems and tells the adapter to redraw. mFirebaseRemoteConfig is package-private and
 * is read by that listener.
 */
package com.s9.launcher.theme.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.SpacingItemDecoration;
import com.s9.launcher.theme.adapter.ThemeRecyclerAdapter;
import com.s9.launcher.theme.model.AppsGroup;
import com.s9.launcher.theme.model.ThemeApp;
import com.s9.launcher.theme.model.ThemeGroup;
import com.s9.launcher.theme.util.FileUtils;

import java.util.ArrayList;

public class ThemeListFragment extends Fragment {
    RecyclerView recyclerView;
    private ThemeRecyclerAdapter adapter;
    private ProgressDialog pd_progressDialog;
    private ArrayList<ThemeApp> appThems = new ArrayList<>();
    FirebaseRemoteConfig mFirebaseRemoteConfig;


    private void fetchResponse(String url, boolean isThemeActivity) {
        // The value is in seconds, so values fetched within the last hour come from the cache;
        // developer mode drops it to 0, so every call goes to the server.
        long cacheExpiration = 3600;

        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
            cacheExpiration = 0;

        // Tying the listener to the activity removes it when the activity stops, so a fetch that
        // finishes later does not call back into the fragment.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(getActivity(),
                new FetchCompleteListener(this, url, isThemeActivity));


    }

    final void parseAppThemesResponse(String res, boolean isThemeActivity) {

        Gson gson = new Gson();
        try {
            // The list is cleared and refilled in place, rather than replaced, so it stays the
            // same instance that was passed to the adapter in onCreateView.
            appThems.clear();
            if (isThemeActivity) {
                ThemeGroup appThemesLite = gson.fromJson(res, ThemeGroup.class);

                // In theme mode a "Default" entry goes first whenever the JSON parses, e.g. a
                // response with two themes yields three items with "Default" at position 0.
                appThems.add(new ThemeApp("Default"));
                appThems.addAll(appThemesLite.appThems);
            } else {
                AppsGroup appThemesLite = gson.fromJson(res, AppsGroup.class);
                appThems.addAll(appThemesLite.AppsCSApps);
            }
        } catch (Exception e) {
            // Any failure, including a null or malformed response, is only logged. The adapter is
            // still notified below, so the grid shows whatever was added before the failure, which
            // may be nothing.
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.theme_fragment_layout, container, false);
        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));

        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading");
        Bundle args = getArguments();
        String url = null;
        boolean isThemeActivity = false;
        // Without arguments, url stays null and isThemeActivity stays false, which selects app
        // mode.
        if (args != null) {
            url = args.getString("url");
            isThemeActivity = args.getBoolean("isThemeActivity");
        }
        recyclerView = v.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.medium_margin));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(layoutManager);
        if (isThemeActivity) {
            adapter = new ThemeRecyclerAdapter(getActivity(), appThems, 20);
        } else {
            adapter = new ThemeRecyclerAdapter(getActivity(), appThems, 24);
        }
        recyclerView.setAdapter(adapter);


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // The defaults from this XML resource back getString until fetched values are activated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // When offline, no fetch is made and the grid keeps its empty starting list.
        if (FileUtils.isOnline(getActivity(), false)) {
            fetchResponse(url, isThemeActivity);
        } else {
            Toast.makeText(getActivity(), "Internet is unavailable", Toast.LENGTH_LONG).show();
        }


        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed here, if it is showing, so it is not left attached when the
        // fragment pauses.
        if (pd_progressDialog != null && pd_progressDialog.isShowing()) {
            pd_progressDialog.dismiss();
        }
    }
}
