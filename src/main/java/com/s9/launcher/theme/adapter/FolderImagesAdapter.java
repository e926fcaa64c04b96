/*
 * Shows the drawables of the folder_imgs array resource as a grid of icons, reusing the
 * recent_apps_grid_items cell layout with its name label hidden. The TypedArray is obtained once
 * in the constructor and read by position in both getItem and getView, so the grid size always
 * equals the array length.
 */
package com.s9.launcher.theme.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.s9.launcher.theme.R;

public class FolderImagesAdapter extends BaseAdapter {

    private Activity mcontext;
    /**
     * Kept for the adapter's lifetime; its indexes match grid positions one to one.
     */
    private TypedArray folder_images;

    public FolderImagesAdapter(Activity context) {
        this.mcontext = context;
        folder_images = mcontext.getResources().obtainTypedArray(R.array.folder_imgs);
    }

    public int getCount() {
        return folder_images.length();
    }

    public Object getItem(int position) {
        return folder_images.getDrawable(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recent_apps_grid_items, parent, false);
            holder = new FolderViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        holder.iv_icon.setImageDrawable(folder_images.getDrawable(position));
        // Hidden on every bind because the shared layout carries a label this grid does not use.
        holder.tv_name.setVisibility(View.GONE);
        return convertView;
    }

    private static class FolderViewHolder {
        ImageView iv_icon;
        TextView tv_name;
    }
}
