/*
 * Fills grid cells from a list of ThemeEntry items, using the recent_apps_grid_items layout with a
 * view holder cached in each cell's tag. Each bind sets the name, shows the ad badge and, for the
 * two ad sections, loads the icon with Picasso from a URL whose host comes from the "mediaHost"
 * preference. Taps go to AppLaunchClickListener, which reads the package-private mcontext and list
 * fields directly.
 */
package com.s9.launcher.theme.adapter;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.model.ThemeEntry;

import java.util.ArrayList;

public class AdGridAdapter extends BaseAdapter {

    /**
     * Read by AppLaunchClickListener to start activities and to build its install dialog.
     */
    Activity mcontext;
    ArrayList<ThemeEntry> list;

    public AdGridAdapter(Activity context, ArrayList<ThemeEntry> list) {
        this.mcontext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AdViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recent_apps_grid_items, parent, false);
            holder = new AdViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_ad = convertView.findViewById(R.id.iv_ad);
            convertView.setTag(holder);
        } else {
            holder = (AdViewHolder) convertView.getTag();
        }
        // A null name leaves the text untouched, so a recycled cell keeps the text it showed
        // before.
        if (list.get(position).name != null) {
            holder.tv_name.setText(list.get(position).name);
        }
        holder.iv_ad.setVisibility(View.VISIBLE);
        // sectionName is dereferenced here, so every entry needs one; sections other than the two
        // below leave the icon view unchanged.
        if (list.get(position).sectionName.equals("Games_ads")) {
            // The placeholder token in the path template is replaced with imageUrl: an imageUrl of
            // "chess" gives the configured host followed by /api/AppNewGames/images/chess.png.
            Picasso.with(mcontext).load((PreferenceManager.getDefaultSharedPreferences(mcontext).getString("mediaHost", "http://media.example") + "/api/AppNewGames/images/append_image_name_here.png").replace("append_image_name_here", list.get(position).imageUrl)).placeholder(R.drawable.loading).into(holder.iv_icon);
        } else if (list.get(position).sectionName.equals("Apps_ads")) {
            Picasso.with(mcontext).load((PreferenceManager.getDefaultSharedPreferences(mcontext).getString("mediaHost", "http://media.example") + "/api/AppNewApps/images/append_image_name_here.png").replace("append_image_name_here", list.get(position).imageUrl)).placeholder(R.drawable.loading).into(holder.iv_icon);
        }
        // A new listener is set on each bind so a recycled cell acts on the entry now at its
        // position.
        convertView.setOnClickListener(new AppLaunchClickListener(this, position));
        return convertView;
    }

    private static class AdViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        ImageView iv_ad;
    }
}
