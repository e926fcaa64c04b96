/*
 * Shows FileEntry items in an explorer list, each row with a name, a metadata line, an icon chosen
 * by file kind and an optional selection checkbox. Icons come from Glide thumbnails for pictures
 * and videos, from the archive itself for APK files, and from FileUtils otherwise. Selection state
 * lives on each FileEntry and is written back through FileCheckListener, while the public
 * isSelectable flag decides on each bind whether checkboxes appear.
 */
package com.s9.launcher.theme.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.model.FileEntry;
import com.s9.launcher.theme.util.FileUtils;

import java.util.List;

public class FileExplorerAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Public and may be null; getCount and getItem treat null as an empty list.
     */
    public List<FileEntry> files;
    private static final String TAG = "FileExplorerAdapter";
    public boolean isSelectable = false;
    public boolean selectAll = false;


    public FileExplorerAdapter(Activity context, List<FileEntry> f) {
        this.mContext = context;
        files = f;
        mInflater = mContext.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int pos) {
        return files == null ? null : files.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public List<FileEntry> getItems() {
        return files;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        FileViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.explorer_item, parent, false);
            holder = new FileViewHolder(v, position);
            v.setTag(holder);
        } else {
            holder = (FileViewHolder) v.getTag();
        }
        FileEntry f = files.get(position);
        holder.resName.setText(f.getName());
        // The checks run in order, so a file matching several kinds takes the first: picture, then
        // .apk suffix, then video, then the generic FileUtils icon.
        if (FileUtils.isPicture(f.getPath())) {
            holder.resIcon.setScaleType(ScaleType.CENTER_CROP);
            // thumbnail(0.1f) makes Glide show a tenth-size version first while the full image
            // loads.
            Glide.with(mContext).load(Uri.fromFile(f.getPath())).thumbnail(0.1f).into(holder.resIcon);
        } else if (f.getPath().getAbsolutePath().endsWith(".apk")) {
            holder.resIcon.setScaleType(ScaleType.CENTER_CROP);
            PackageManager pm = mContext.getPackageManager();
            // Null when the file cannot be parsed as a package, which falls back to the generic
            // APK icon.
            PackageInfo info = pm.getPackageArchiveInfo(f.getPath().getAbsolutePath(), 0);
            if (info != null) {
                // Both source paths point at the archive so loadIcon can read the icon from a file
                // that is not installed.
                info.applicationInfo.sourceDir = f.getPath().getAbsolutePath();
                info.applicationInfo.publicSourceDir = f.getPath().getAbsolutePath();
                holder.resIcon.setImageDrawable(info.applicationInfo.loadIcon(pm));
            } else {
                holder.resIcon.setImageResource(R.drawable.filetype_apk);
            }
        } else if (FileUtils.isVideo(mContext, f.getPath())) {
            holder.resIcon.setScaleType(ScaleType.CENTER_CROP);
            Glide.with(mContext).load(Uri.fromFile(f.getPath())).thumbnail(0.1f).into(holder.resIcon);
        } else {
            holder.resIcon.setScaleType(ScaleType.CENTER_INSIDE);
            holder.resIcon.setImageDrawable(FileUtils.getIcon(mContext, f.getPath()));
        }
        holder.resMeta.setText(FileUtils.prepareMeta(f, mContext));
        if (isSelectable) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // The listener is replaced before setChecked: in a recycled row the old listener still
        // points at the previous file, and setting the new state first would write it onto that
        // file. With the new listener, setChecked only writes back the value already on f.
        holder.checkbox.setOnCheckedChangeListener(new FileCheckListener(this, f));
        holder.checkbox.setChecked(f.isSelected());
        return v;
    }

    private class FileViewHolder {
        TextView resName;
        TextView resMeta;
        ImageView resIcon;
        CheckBox checkbox;
        int position;
        public RelativeLayout layout;

        FileViewHolder(View v, int pos) {
            resName = v.findViewById(R.id.explorer_resName);
            resMeta = v.findViewById(R.id.explorer_resMeta);
            resIcon = v.findViewById(R.id.explorer_resIcon);
            layout = v.findViewById(R.id.rowbg);
            checkbox = v.findViewById(R.id.file_checkbox);
            position = pos;
        }
    }
}
