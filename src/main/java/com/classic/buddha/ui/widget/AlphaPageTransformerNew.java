/*
 * Fades ViewPager2 pages by their distance from the center. The centered page is fully opaque,
 * alpha falls in a straight line to mMinAlpha at one page width away, and it stays there beyond
 * that.
 */
package com.classic.buddha.ui.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class AlphaPageTransformerNew implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    /**
     * Starts at 0.5, and nothing in this class changes it, so edge and far-off pages always show
     * at half opacity.
     */
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    @Override
    public void transformPage(View page, float position) {
        // Vertical scale is set back to 1 on every call, so a page never keeps a scale it was
        // given elsewhere.
        page.setScaleY(1f);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(mMinAlpha);

        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // alpha [0.5, 1.0] : [-1, 0]
                float scaleFactor = (1 + position);
                // Example: position -0.4 gives scaleFactor 0.6, so alpha is 0.5 + 0.5 * 0.6 = 0.8.
                page.setAlpha((mMinAlpha + (1 - mMinAlpha) * scaleFactor));
            } else {
                // alpha [0.5, 1.0] : [1, 0]
                float scaleFactor = (1 - position);
                // Example: position 0.25 gives scaleFactor 0.75, so alpha is 0.5 + 0.5 * 0.75 =
                // 0.875.
                page.setAlpha(mMinAlpha + (1 - mMinAlpha) * scaleFactor);
            }

        } else { // (1,+Infinity]
            page.setAlpha(mMinAlpha);
        }
    }
}
