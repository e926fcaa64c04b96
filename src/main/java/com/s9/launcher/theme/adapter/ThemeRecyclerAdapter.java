/*
 * Binds ThemeApp items to RecyclerView rows whose layout and image source depend on whichScreen, a
 * screen code fixed at construction. Code 20 uses one row layout and every other code another; the
 * image URL is built per code from the "mediaHost" preference, and codes other than 20, 24, 25 and
 * 26 load no image. Each bind attaches a ThemeClickListener with a fresh preferences editor, which
 * reads appThems, context and whichScreen through package access.
 */
package com.s9.launcher.theme.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.model.ThemeApp;

import java.util.ArrayList;

public class ThemeRecyclerAdapter extends RecyclerView.Adapter<ThemeRecyclerAdapter.ThemeViewHolder> {

    ArrayList<ThemeApp> appThems;
    Activity context;
    /**
     * Compared against 20, 24, 25 and 26 here and against 20 in ThemeClickListener, where row 0
     * acts as the default-theme entry.
     */
    int whichScreen;

    public ThemeRecyclerAdapter(Activity context, ArrayList<ThemeApp> appThems, int whichScreen) {
        this.context = context;
        this.appThems = appThems;
        this.whichScreen = whichScreen;
    }

    @Override
    public int getItemCount() {
        return appThems.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = context.getLayoutInflater();
        View itemView;
        if (whichScreen == 20) {
            itemView = inflater.inflate(R.layout.recycler_view_list_items, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.recycler_view_lock_screen_list_items, parent, false);
        }
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Row 0 of screen 20 is the default-theme entry and always shows a fixed image, whatever
        // its ThemeApp holds.
        if (whichScreen == 20 && position == 0) {
            Picasso.with(context).load(sp.getString("mediaHost", "http://media.example") + "/api/AppThemes/images_2/galaxy_launcher.png").placeholder(R.drawable.place_holder).into(holder.image);
        } else if (whichScreen == 20) {
            // Items carry full URLs on the built-in default host, which is swapped for the
            // configured one; when both hosts match the URL is unchanged.
            Picasso.with(context).load(appThems.get(position).image.replace("http://media.example", sp.getString("mediaHost", "http://media.example"))).placeholder(R.drawable.place_holder).into(holder.image);
        } else if (whichScreen == 24) {
            // The image field is a bare name put into a path template: "clock" gives the
            // configured host plus /api/AppCSApps/images/clock.png.
            Picasso.with(context).load((sp.getString("mediaHost", "http://media.example") + "/api/AppCSApps/images/append_image_name_here.png").replace("append_image_name_here", appThems.get(position).image)).into(holder.image);
        } else if (whichScreen == 25) {
            Picasso.with(context).load((sp.getString("mediaHost", "http://media.example") + "/api/AppIcons/images/append_image_name_here.png").replace("append_image_name_here", appThems.get(position).image)).into(holder.image);
        } else if (whichScreen == 26) {
            Picasso.with(context).load(appThems.get(position).image.replace("http://media.example", sp.getString("mediaHost", "http://media.example"))).into(holder.image);
        }
        holder.name.setText(appThems.get(position).name);
        holder.rl_main.setOnClickListener(new ThemeClickListener(this, holder, editor));
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;
        private RelativeLayout rl_main;

        ThemeViewHolder(View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            name = itemView.findViewById(R.id.launcher_name);
            image = itemView.findViewById(R.id.launcher_icon);
        }
    }
}
