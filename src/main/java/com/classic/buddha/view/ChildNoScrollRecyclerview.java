/*
 * A RecyclerView that, while flag is true, asks its parent not to intercept touches every time
 * interception is checked, so a scrolling parent leaves the gesture to this list. flag starts
 * false, so the list behaves like a plain RecyclerView until selectFlag(true) is called.
 */
package com.classic.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ChildNoScrollRecyclerview extends RecyclerView {

    //判断是否拦截事件
    public boolean flag = false;

    public ChildNoScrollRecyclerview(Context context) {
        super(context);
    }

    public ChildNoScrollRecyclerview(Context context,
                                     AttributeSet attrs) {
        super(context,
                attrs);
    }

    public ChildNoScrollRecyclerview(Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr) {
        super(context,
                attrs,
                defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(flag) {
            // The request travels up the parent chain and holds for the current gesture, because
            // ViewGroup clears it on the next ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }


    public void selectFlag(boolean is){
        flag = is;
    }

}
