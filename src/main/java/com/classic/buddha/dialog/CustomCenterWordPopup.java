/*
 * Attached popup for a selected word, built from the custom_word_center_popup layout, that shows
 * the word as its title and offers favorites, audio and more actions. Favorites and audio send the
 * keys favorites and audio to the optional SimpleListener, then dismiss whether or not a listener
 * is set. More only dismisses. The title text comes from the content field, which updateType sets
 * and onCreate copies into the title view.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * 选词弹窗
 */
public class CustomCenterWordPopup extends AttachPopupView {
    private Context             mContext;
    private ImageView ivPopWordFavorites;
    private ImageView ivPopWordAudio;
    private TextView ivPopWordTitle, mPopMore;
    private TextView ivPopWordContent;
    private SimpleListener simpleListener;
    private String content;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public CustomCenterWordPopup(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivPopWordFavorites = findViewById(R.id.ivPopWordFavorites);
        ivPopWordAudio = findViewById(R.id.ivPopWordAudio);
        ivPopWordTitle = findViewById(R.id.ivPopWordTitle);
        ivPopWordContent = findViewById(R.id.ivPopWordContent);
        mPopMore = findViewById(R.id.mPopMore);
        ivPopWordFavorites.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simpleListener != null) {
                    simpleListener.onClick("favorites");
                }
                dismiss();
            }
        });
        ivPopWordAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simpleListener != null) {
                    simpleListener.onClick("audio");
                }
                dismiss();
            }
        });

        mPopMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // content is read only here, so updateType must be called before the popup is first
        // created. A null content leaves the title empty.
        ivPopWordTitle.setText(content);
    }

    /**
     * This only stores the text and redraws nothing, so a call made after onCreate has run does
     * not change the visible title.
     */
    public void updateType(String abc) {
        content = abc;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_word_center_popup;
    }
}
