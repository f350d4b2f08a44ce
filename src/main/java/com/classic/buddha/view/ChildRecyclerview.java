/*
 * A RecyclerView that, while flag is true, asks its parent not to intercept touches each time
 * interception is checked, keeping gestures inside this list. flag starts true, so the list keeps
 * gestures from its parent until selectFlag(false) is called.
 */
package com.classic.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ChildRecyclerview extends RecyclerView {

    //判断是否拦截事件
    public boolean flag = true;

    public ChildRecyclerview(Context context) {
        super(context);
    }

    public ChildRecyclerview(Context context,
                             AttributeSet attrs) {
        super(context,
                attrs);
    }

    public ChildRecyclerview(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context,
                attrs,
                defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(flag) {
            // Passed up the parent chain; ViewGroup clears it again on the next ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void selectFlag(boolean is) {
        flag = is;
    }
}
