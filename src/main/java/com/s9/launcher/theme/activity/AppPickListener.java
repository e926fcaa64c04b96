/*
 * Turns a tap on a row of the app list into a result for whoever started AppsListActivity. It
 * packs the tapped app's label, package and activity name, plus fields copied from the activity,
 * into an Intent, sets RESULT_OK and finishes, so the caller gets them in onActivityResult.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppPickListener implements AdapterView.OnItemClickListener {
    private final AppsListActivity appsListActivity;

    AppPickListener(AppsListActivity activity) {
        this.appsListActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        Intent resultIntent = new Intent();
        // A position of -1 means no slot was given. Then the caller's name and isTaskBar are sent
        // back, and the label goes under appName instead of name.
        if (appsListActivity.position != -1) {
            resultIntent.putExtra("position", appsListActivity.position);
            // The index i comes from the adapter view, so applications must be the list the
            // adapter shows, in the same order.
            resultIntent.putExtra("name",
                    appsListActivity.applications.get(i).label);
            resultIntent.putExtra("section", appsListActivity.section);
            resultIntent.putExtra("pkg", appsListActivity.applications.get(i).pkg);
            resultIntent.putExtra("activity_info",appsListActivity.applications.get(i).info.name);
        } else {
            resultIntent.putExtra("name", appsListActivity.name);
            resultIntent.putExtra("pkg", appsListActivity.applications.get(i).pkg);
            resultIntent.putExtra("activity_info",appsListActivity.applications.get(i).info.name);
            resultIntent.putExtra("isTaskBar", appsListActivity.isTaskBar);
            resultIntent.putExtra("appName", appsListActivity.applications.get(i).label);
        }
        appsListActivity.setResult(Activity.RESULT_OK, resultIntent);
        appsListActivity.finish();

    }
}
