/*
 * Puts the same gap on all four sides of every RecyclerView item, so two neighbouring items sit
 * two offsets apart.
 */
package com.s9.launcher.theme.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, used for every side.
     */
    private  int mItemOffset;

    public SpacingItemDecoration(final int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * Takes the gap from a dimension resource, converted to whole pixels for the current screen
     * density.
     */
    public SpacingItemDecoration(final Context context, final int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set overwrites whatever the base call wrote.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
