// A replacement of the ShadowLayout library (com.lihang.ShadowLayout) for this build.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded card with a shadow under it; setLayoutBackground sets the
 * card's colour.
 */
public class ShadowLayout extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        setBackground(card);
        setElevation(4 * density);
    }

    public void setLayoutBackground(int color) {
        card.setColor(color);
        invalidate();
    }
}
