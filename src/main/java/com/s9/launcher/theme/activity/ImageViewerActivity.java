/*
 * Opens a swipeable viewer over every picture in the folder of the image passed as "image_path",
 * starting at that image. Files are filtered with FileUtils.isPicture and handed to
 * ImagePagerAdapter. The share and detail buttons get listeners built on this activity.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.adapter.ImagePagerAdapter;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageViewerActivity extends Activity {
    ViewPager viewPager;
    PagerAdapter adapter;
    /**
     * Stays null when the folder cannot be listed.
     */
    ArrayList<String> image_paths = null;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_viewer_activity);

        String imgPath = getIntent().getStringExtra("image_path");
        // A path with no parent, or a folder that can't be listed, takes the error branch.
        File parent = imgPath == null ? null : new File(imgPath).getParentFile();
        File[] listOfFiles = parent == null ? null : parent.listFiles();
        if (listOfFiles != null) {
            image_paths = new ArrayList<>();
            for (File file : listOfFiles) {
                if (FileUtils.isPicture(file))
                    image_paths.add(file.getAbsolutePath());
            }
            int index = 0;
            // Finds the page of the passed path and starts at page 0 when the path is not among
            // the pictures. Example: if listFiles returns a.jpg, b.png and notes.txt and b.png was
            // passed, the list is [a.jpg, b.png] and the index is 1.
            for (int i = 0; i < image_paths.size(); i++) {
                if (image_paths.get(i).equals(imgPath))
                    index = i;
            }
            viewPager = (ViewPager) findViewById(R.id.pager);
            adapter = new ImagePagerAdapter(this, image_paths);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(index);
            // Keeps one page built on each side of the current one, so neighbouring images are
            // ready when swiping.
            viewPager.setOffscreenPageLimit(1);
        } else
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

        findViewById(R.id.iv_share).setOnClickListener(new ShareImageListener(this));
        findViewById(R.id.iv_detail).setOnClickListener(new ShowImagePropertiesListener(this));

    }


}
