/*
 * Bubble menu attached to an anchor view, built from the custom_chat_setting_popup layout,
 * offering create, history, rename and delete, plus a detail row that showDetail makes visible.
 * Each item sends a fixed key (detail, create, history, rename, del) to the optional
 * SimpleListener and then dismisses, even when no listener is set. onCreate localizes the labels
 * and sizes the menu to half the screen width. showDetail depends on onCreate having run first.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.utils.ScreenUtils;
import com.lxj.xpopup.core.BubbleAttachPopupView;

/**
 * 设置弹窗
 */
public class CustomChatSettingPopup extends BubbleAttachPopupView {
    private Context             mContext;
    private SimpleListener simpleListener;
    private TextView tvCreate;
    private TextView tvHistory;
    private TextView tvDetail;
    private TextView tvRement;
    private TextView tvDel;
    private LinearLayout mLinear;
    private LinearLayout mReleateDetail;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public CustomChatSettingPopup(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mReleateDetail = findViewById(R.id.mReleateDetail);
        tvDetail = findViewById(R.id.tvDetail);
        mLinear = findViewById(R.id.mLinear);
        tvCreate = findViewById(R.id.tvCreate);
        tvHistory = findViewById(R.id.tvHistory);
        tvRement = findViewById(R.id.tvRement);
        tvDel = findViewById(R.id.tvDel);
        tvCreate.setText(App.getInstance().getLoaclLanguage().chat_create_new);
        tvHistory.setText(App.getInstance().getLoaclLanguage().chat_history);
        tvRement.setText(App.getInstance().getLoaclLanguage().chat_rename);
        tvDel.setText(App.getInstance().getLoaclLanguage().chat_del);
        tvDetail.setText(App.getInstance().getLoaclLanguage().mine_detail);
        // The cast assumes mLinear sits inside a LinearLayout. Its width becomes half the screen
        // width by integer division, so a screen width of 1080 gives 540 and 1081 also gives 540.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) mLinear.getLayoutParams());
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 2;
        mLinear.setLayoutParams(layoutParams);
        // The detail row gets its listener regardless of its visibility, but a row left hidden
        // receives no taps.
        mReleateDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleListener != null) {
                    simpleListener.onClick("detail");
                }
                dismiss();
            }
        });
        tvCreate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleListener != null) {
                    simpleListener.onClick("create");
                }
                dismiss();
            }
        });
        tvHistory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleListener != null) {
                    simpleListener.onClick("history");
                }
                dismiss();
            }
        });

        tvRement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleListener != null) {
                    simpleListener.onClick("rename");
                }
                dismiss();
            }
        });
        tvDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleListener != null) {
                    simpleListener.onClick("del");
                }
                dismiss();
            }
        });
    }

    /**
     * mReleateDetail is assigned in onCreate, so this must be called after the popup has been
     * created; otherwise it dereferences null.
     */
    public void showDetail(String abc) {
        mReleateDetail.setVisibility(VISIBLE);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_chat_setting_popup;
    }
}
