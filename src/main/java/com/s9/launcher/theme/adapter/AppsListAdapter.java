/*
 * Lists app entries as rows of a label and an icon. The constructor gives the adapter its own
 * Picasso instance with an AppIconHandler built over the same app list, and each bind asks that
 * instance for a URI made by AppIconHandler.getUri, so icon requests can be served by that
 * registered handler.
 */
package com.s9.launcher.theme.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.handler.AppIconHandler;
import com.s9.launcher.theme.model.AppInfo;

import java.util.List;

public class AppsListAdapter extends BaseAdapter {

    private Context mcontext;
    private List<AppInfo> apps;
    private Picasso.Builder builder;
    private Picasso mPicasso;

    public AppsListAdapter(Activity context, List<AppInfo> apps) {
        this.mcontext = context;
        this.apps = apps;
        // A separate builder is built for each adapter, so the handler added here is registered
        // only on this adapter's Picasso instance and not on the shared one.
        if (builder == null) {
            builder = new Picasso.Builder(context);
        }
        builder.addRequestHandler(new AppIconHandler(context, apps));
        mPicasso = builder.build();
    }

    /**
     * Stops this adapter's own Picasso instance and its threads; called when its screen is destroyed.
     */
    public void shutdown() {
        mPicasso.shutdown();
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppEntryViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.apps_list_item_entry, parent, false);
            holder = new AppEntryViewHolder();
            holder.tv_app_name = convertView.findViewById(R.id.tv_app_name);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (AppEntryViewHolder) convertView.getTag();
        }
        // The text colour is reset to black on every bind, whatever a recycled row showed before.
        holder.tv_app_name.setTextColor(Color.BLACK);
        // The key joins label and package with no separator: label "Clock" and package "a.b.clock"
        // give "Clocka.b.clock".
        Uri uri = AppIconHandler.getUri(apps.get(position).label + apps.get(position).pkg);
        mPicasso.load(uri).into(holder.iv_icon);
        holder.tv_app_name.setText(apps.get(position).label);
        return convertView;
    }

    private static class AppEntryViewHolder {
        ImageView iv_icon;
        TextView tv_app_name;
    }
}
