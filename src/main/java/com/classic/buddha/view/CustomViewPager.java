package com.classic.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page, so it can sit inside a scrolling page. Callers ask for
 * a new layout after a page change.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        int currentHeight = -1;
        int pageWidth = MeasureSpec.getSize(widthMeasureSpec) + getPageMargin();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(widthMeasureSpec, childHeightSpec);
            int height = child.getMeasuredHeight();
            maxHeight = Math.max(maxHeight, height);
            // After the first layout each page sits at its position times the page width.
            if (pageWidth > 0 && child.getLeft() == getCurrentItem() * pageWidth) {
                currentHeight = height;
            }
        }
        int height = currentHeight >= 0 ? currentHeight : maxHeight;
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
