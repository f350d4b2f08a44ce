package com.classic.buddha.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * For a TextView with its own scrolling inside a scrolling page: while the text can still scroll
 * in the finger's direction, the parents do not take the gesture.
 */
public class ScrollingTextViewTouchListener implements View.OnTouchListener {
    private float lastY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent == null || !(v instanceof TextView)) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                parent.requestDisallowInterceptTouchEvent(canScroll((TextView) v));
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // A finger moving up scrolls the text down, which needs room below.
                int direction = dy < 0 ? 1 : -1;
                parent.requestDisallowInterceptTouchEvent(v.canScrollVertically(direction));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return false;
    }

    private boolean canScroll(TextView textView) {
        return textView.canScrollVertically(1) || textView.canScrollVertically(-1);
    }
}
