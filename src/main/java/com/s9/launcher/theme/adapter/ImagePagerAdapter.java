/*
 * Pager adapter that shows one zoomable image for each string in image_paths. A page is inflated
 * when the pager asks for a position and removed when the pager discards it. The page's root view
 * is the object handed back to the pager, so isViewFromObject compares by identity.
 */
package com.s9.launcher.theme.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.s9.launcher.theme.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> image_paths;
    private Context context;

    public ImagePagerAdapter(Context context, ArrayList<String> image_paths) {
        this.context = context;
        this.image_paths = image_paths;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // The count follows the list size; if the list changes later, the pager sees it only after
        // notifyDataSetChanged.
        return image_paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated unattached so that the addView call below adds it exactly once.
        View viewLayout = inflater.inflate(R.layout.viewpager_item, container, false);
        SubsamplingScaleImageView imgDisplay = (SubsamplingScaleImageView) viewLayout.findViewById(R.id.iv_image);
        // ImageSource.uri treats the string as a URI, so each entry must be a path or URI that the
        // image view can open.
        imgDisplay.setImage(ImageSource.uri(image_paths.get(position)));

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);

    }
}
