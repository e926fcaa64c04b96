/*
 * Shows a grid of icons taken by resource id from the package that FileUtils.getPkgName reports
 * for the context, using the recent_apps_grid_items layout with the name hidden. Each bind
 * resolves the resource through BitmapUtil.getBitmapFromPKG and passes the result through
 * BitmapUtil.drawableToBitmap before setting it on the cell.
 */
package com.s9.launcher.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.model.ThemeResource;
import com.s9.launcher.theme.util.FileUtils;

import data.utils.BitmapUtil;

import java.util.ArrayList;

public class RecentAppsAdapter extends BaseAdapter {
    /**
     * Holds ThemeResource entries; getView reads only each entry's resId field.
     */
    private ArrayList<ThemeResource> resId;
    private Context mcontext;

    public RecentAppsAdapter(Context context, ArrayList<ThemeResource> resId) {
        this.mcontext = context;
        this.resId = resId;
    }

    public int getCount() {
        return resId.size();
    }

    public Object getItem(int position) {
        return resId.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RecentAppViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recent_apps_grid_items, parent,false);
            holder = new RecentAppViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (RecentAppViewHolder) convertView.getTag();
        }
        holder.tv_name.setVisibility(View.GONE);
        // Resolved again on every bind, recycled cells included, since no bitmap is kept between
        // calls.
        holder.iv_icon.setImageBitmap(BitmapUtil.drawableToBitmap(mcontext, BitmapUtil.getBitmapFromPKG(mcontext, FileUtils.getPkgName(this.mcontext), resId.get(position).resId),true));
        return convertView;
    }

    private static class RecentAppViewHolder {
        ImageView iv_icon;
        TextView tv_name;
    }
}
