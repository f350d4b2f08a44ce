// A replacement of XPopup 2.x (AttachPopupView) for this build.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup placed next to the view given to the builder's atView: below it, or above it when it
 * does not fit below, moved by offsetX/offsetY and centred across the screen when
 * isCenterHorizontal. Without an anchor it is centred.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentContainer == null || popupInfo == null) {
            return;
        }
        int width = contentContainer.getMeasuredWidth();
        int height = contentContainer.getMeasuredHeight();
        int x;
        int y;
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] anchorAt = new int[2];
            int[] selfAt = new int[2];
            anchor.getLocationOnScreen(anchorAt);
            getLocationOnScreen(selfAt);
            int anchorLeft = anchorAt[0] - selfAt[0];
            int anchorTop = anchorAt[1] - selfAt[1];
            int anchorBottom = anchorTop + anchor.getHeight();
            x = popupInfo.isCenterHorizontal ? (getWidth() - width) / 2 : anchorLeft + popupInfo.offsetX;
            y = anchorBottom + popupInfo.offsetY;
            if (y + height > getHeight() && anchorTop - popupInfo.offsetY - height >= 0) {
                y = anchorTop - popupInfo.offsetY - height;
            }
        } else {
            x = (getWidth() - width) / 2;
            y = (getHeight() - height) / 2;
        }
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        contentContainer.layout(x, y, x + width, y + height);
    }
}
