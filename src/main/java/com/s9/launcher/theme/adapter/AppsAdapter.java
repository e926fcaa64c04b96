/*
 * Binds a list of AppInfo entries into grid cells, showing each label, an icon loaded through this
 * adapter's own Picasso instance, and a marker for entries flagged hidden. The constructor
 * registers an AppIconHandler built from the same list, and that handler serves the icon URIs
 * requested in onBindViewHolder, so adapter and handler read one shared list. Click and long-click
 * listeners are made on each bind and given the adapter and the holder. The owner controls the
 * Picasso lifetime through shutdown.
 */
package com.s9.launcher.theme.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.handler.AppIconHandler;
import com.s9.launcher.theme.model.AppInfo;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    Activity mContext;
    ArrayList<AppInfo> appsList;

    private Picasso.Builder builder;
    private Picasso mPicasso;

    public AppsAdapter(Activity mContext, ArrayList<AppInfo> appsList) {
        this.mContext = mContext;
        this.appsList = appsList;
        if (builder == null)
            builder = new Picasso.Builder(mContext);
        // The handler gets the same list object the adapter reads, so both see the same entries
        // when an icon URI is resolved.
        builder.addRequestHandler(new AppIconHandler(mContext, appsList));
        mPicasso = builder.build();
    }

    /**
     * Stops this adapter's own Picasso instance and its threads; called when its screen is destroyed.
     */
    public void shutdown() {
        mPicasso.shutdown();
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.tv_app_name.setText(appsList.get(position).label);

        // The URI key is the label joined directly to the package name, with no separator.
        // AppIconHandler.getUri turns that key into a URI, and the handler registered in the
        // constructor serves it.
        mPicasso.load(AppIconHandler.getUri(appsList.get(position).label + appsList.get(position).pkg)).into(holder.iv_icon);

        // Both branches set visibility because holders are recycled; otherwise a cell reused from
        // a hidden entry would keep its marker. INVISIBLE still keeps the marker's space in the
        // layout.
        if (appsList.get(position).isHidden) {
            holder.iv_hidden_icon.setVisibility(View.VISIBLE);
        } else
            holder.iv_hidden_icon.setVisibility(View.INVISIBLE);


        // New listeners are attached on every bind and replace the ones left on the recycled view.
        AppClickListener appClickListener = new AppClickListener(this, holder);
        holder.itemView.setOnClickListener(appClickListener);

        AppLongClickListener appLongClickListener = new AppLongClickListener(this, holder);
        holder.itemView.setOnLongClickListener(appLongClickListener);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the view gets its layout params.
        View view = inflater.inflate(R.layout.start_apps_grid_items, parent, false);
        AppViewHolder appViewHolder = new AppViewHolder(view);

        return appViewHolder;
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon, iv_hidden_icon;
        TextView tv_app_name;

        AppViewHolder(View itemView) {
            super(itemView);

            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_app_name = (TextView) itemView.findViewById(R.id.tv_app_name);
            iv_hidden_icon = (ImageView) itemView.findViewById(R.id.iv_hidden_icon);
        }
    }
}
