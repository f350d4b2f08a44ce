/*
 * Single-entry bubble popup: its text comes from updateType, and a tap reports the integer 1 to
 * the optional listener before dismissing.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class CustomWordPopup extends BubbleAttachPopupView {
    private Context mContext;
    private TextView tv1;
    private String content;
    private SimpleListener simpleListener;
    public CustomWordPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener l) {
        this.simpleListener = l;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_word_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv1 = (TextView)findViewById(R.id.tv1);
        tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleListener != null){
                    // Sends the int 1 rather than a string key like the other menu popups, so the
                    // listener must handle that argument type.
                    simpleListener.onClick(1);
                }
                dismiss();
            }
        });
        // Text is copied from content only here, so updateType has to run before the popup is
        // created; a later call changes the field but not tv1. If updateType never runs, content
        // is null and TextView shows empty text.
        tv1.setText(content);
    }

    public void updateType(String abc) {
        this.content = abc;
    }
}
