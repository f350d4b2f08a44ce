/*
 * Splits a fixed gap between the cells of a grid, so each gap between columns is exactly space
 * pixels and the outer edges get none. For a layout that is not a grid it acts as one column and
 * only adds space above each item after the first.
 */
package com.classic.buddha.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of space pixels between the cells of an image grid, none at its outer edges.
 */
public class ImageItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ImageItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or animating have no adapter position, so they get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // Each cell's left and right together take up space*(spanCount-1)/spanCount. With
        // spanCount 3 and space 12, the columns get left/right values of 0/8, 4/4 and 8/0, so each
        // gap between columns is 8+4=12 and the edges are 0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only rows after the first get a top gap, so the grid's top edge stays flush.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
