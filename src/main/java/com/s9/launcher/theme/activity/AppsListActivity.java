/*
 * Shows every launcher-visible activity on the device in a list that can be searched. onCreate
 * reads the caller's extras and then runs three steps in order: loadApps fills apps from the
 * package manager, loadListView copies apps into applications and attaches the adapter and search
 * box, and addClickListener wires up item picks. apps always holds the full set, and applications
 * is the filtered copy that the adapter shows.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.adapter.AppsListAdapter;
import com.s9.launcher.theme.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppsListActivity extends Activity {
	
	private ListView list;
	/**
	 * Full unfiltered list, used as the source for each search.
	 */
	List<AppInfo> apps;
	/**
	 * The adapter holds this same list object, so it is changed in place and never reassigned.
	 */
	ArrayList<AppInfo> applications = new ArrayList<AppInfo>();
	AppsListAdapter adapter;
	String name;
	int position;
	String section;
	boolean isTaskBar;

	/**
	 * Must run after loadListView, which assigns list.
	 */
	private void addClickListener() {
		list.setOnItemClickListener(new AppPickListener(this));
	}


	
	/**
	 * Keeps apps whose lowercased label starts with the lowercased text. Empty text matches every
	 * app.
	 */
	final void getFilteredList(String text){
		ArrayList<AppInfo> filteredArrayList= new ArrayList<AppInfo>();
		String prefix = text.toLowerCase();
		for (int i = 0; i < apps.size(); i++) {
			if(apps.get(i).label.toLowerCase().startsWith(prefix))
				filteredArrayList.add(apps.get(i));
		}
		// Clearing and refilling the adapter's own list, rather than replacing it, is what lets
		// notifyDataSetChanged show the new rows. For example, "ch" keeps "Chrome" but not "Google
		// Chrome".
		applications.clear();
		applications.addAll(filteredArrayList);
		adapter.notifyDataSetChanged();
	}
	
	private void loadApps() {
		// Any failure is only logged, and apps keeps whatever entries were added before it.
		try{
		PackageManager manager = getPackageManager();
		// On a reload the existing list is emptied and reused.
		if (apps != null) {
			apps.clear();
		} else {
			apps = new ArrayList<AppInfo>();
		}

		Intent i = new Intent(Intent.ACTION_MAIN, null);
		i.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> availableActivities = manager.queryIntentActivities(i,0);		
		for (ResolveInfo ri : availableActivities) {
			AppInfo app = new AppInfo();
			app.label = ri.loadLabel(manager).toString();
			app.pkg = ri.activityInfo.packageName;
			app.info = ri.activityInfo;
			apps.add(app);
		}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void loadListView( ) {
		EditText et_search = (EditText) findViewById(R.id.et_search);
		et_search.addTextChangedListener(new AppSearchWatcher(this));
		list = (ListView) findViewById(R.id.apps_list);
		applications.clear();
		applications.addAll(apps);
		adapter = new AppsListAdapter(this, applications);
		list.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applist_activity);
		this.name = getIntent().getStringExtra("name");
		this.section = getIntent().getStringExtra("section");
		// If the extras are missing, isTaskBar defaults to true and position defaults to -1.
		this.isTaskBar = getIntent().getBooleanExtra("isTaskBar", true);
		this.position = getIntent().getIntExtra("position", -1);
		loadApps();
		// loadApps must come first because loadListView copies apps into the adapter's list.
		loadListView();
		addClickListener();
	}

	@Override
	protected void onDestroy() {
		adapter.shutdown();
		super.onDestroy();
	}
}
