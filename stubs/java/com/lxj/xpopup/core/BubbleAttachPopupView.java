// A replacement of XPopup 2.x (BubbleAttachPopupView) for this build.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

/**
 * An attached popup drawn on a rounded bubble whose colour setBubbleBgColor sets.
 */
public class BubbleAttachPopupView extends AttachPopupView {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void initPopupContent() {
        contentContainer.setBackground(bubble);
        super.initPopupContent();
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        if (contentContainer != null) {
            contentContainer.invalidate();
        }
        return this;
    }
}
