/*
 * A HorizontalScrollView that takes over a drag once the horizontal distance since ACTION_DOWN is
 * at least the vertical distance. It records the down position, compares the two distances on each
 * move and stops intercepting on ACTION_UP.
 */
package com.classic.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScollView extends HorizontalScrollView {

    public MyHorizontalScollView(Context context) {
        super(context);
    }

    public MyHorizontalScollView(Context context,
                                 AttributeSet attrs) {
        super(context,
                attrs);
    }

    public MyHorizontalScollView(Context context,
                                 AttributeSet attrs,
                                 int defStyle) {
        super(context,
                attrs,
                defStyle);
    }

    /**
     * Touch position at ACTION_DOWN, which every later move is measured against.
     */
    private float lastX;
    private float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - lastX);
                float deltaY = Math.abs(ev.getY() - lastY);
                // For example, a move 10px right and 4px down gives 10 >= 4, so the view takes the
                // gesture. A move 3px right and 8px down keeps super's result. Equal nonzero
                // distances count as horizontal.
                if (deltaX > 0 || deltaY > 0) {
                    if (deltaX >= deltaY) {
                        // Also passes the request up the parent chain, so ancestors leave the rest
                        // of the gesture to this view.
                        this.requestDisallowInterceptTouchEvent(true);
                        intercepted = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
        }
        return intercepted;
    }
}
