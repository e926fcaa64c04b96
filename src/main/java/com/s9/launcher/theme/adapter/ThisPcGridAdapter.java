/*
 * Shows LauncherItem entries as a grid of icon and label cells for FileBrowserActivity, and sends
 * a tap on a cell to QuickAccessClickListener with that cell's position. The inflater comes from
 * the activity's mcontext and is kept in a static field, so each new adapter replaces the one that
 * every instance uses.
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
import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.model.LauncherItem;

import java.util.ArrayList;

public class ThisPcGridAdapter extends BaseAdapter {

    FileBrowserActivity context;
    ArrayList<LauncherItem> attributes;

    public ThisPcGridAdapter(FileBrowserActivity context, ArrayList<LauncherItem> attributes) {
        this.context = context;
        this.attributes = attributes;
        inflater = (LayoutInflater) this.context.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return attributes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the LauncherItem at it.
        return position;
    }

    private static LayoutInflater inflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call and never stored in the tag, so both views are looked
        // up again even for recycled cells.
        ThisPcViewHolder thisPcViewHolder = new ThisPcViewHolder();
        if (convertView == null)
            convertView = inflater.inflate(R.layout.this_pc_grid_items, parent, false);

        thisPcViewHolder.tv = convertView.findViewById(R.id.textView1);
        thisPcViewHolder.img = convertView.findViewById(R.id.imageView1);
        thisPcViewHolder.tv.setText(attributes.get(position).name);
        thisPcViewHolder.img.setImageResource(attributes.get(position).imageid);
        convertView.setOnClickListener(new QuickAccessClickListener(this, position));
        return convertView;
    }

    public class ThisPcViewHolder {
        TextView tv;
        ImageView img;
    }
}
