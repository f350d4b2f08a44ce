/*
 * Centered prompt for content that is not free, reusing the pop_login layout to show a title and
 * an upgrade button. The title comes from the constructor argument and falls back to the localized
 * learn_no_free text when that argument is null or empty. The window is dimmed to 0.8 alpha in
 * onCreate and restored to 1.0 in onDismiss, which requires an Activity context.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.util.ScreenUtils;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterNoFreePopupView extends CenterPopupView {

    private TextView tvName;
    private String title;

    public CenterNoFreePopupView(Context context) {
        super(context);
    }

    /**
     * The one-argument constructor leaves title null, so a popup built with it always shows the
     * default learn_no_free text.
     */
    public CenterNoFreePopupView(Context activity, String title) {
        super(activity);
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RelativeLayout layoutDelete = findViewById(R.id.iv_delete);
        layoutDelete.setVisibility(VISIBLE);
        tvName = findViewById(R.id.tv_name);
        if(!TextUtils.isEmpty(title)){
            tvName.setText(title);
        }else {
            tvName.setText(App.getInstance().getLoaclLanguage().learn_no_free);
        }
        TextView tvLogin = findViewById(R.id.tv_login);
        tvLogin.setText(App.getInstance().getLoaclLanguage().main_upgrade);
        layoutDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // When a listener is present, the upgrade click is forwarded to listener.onConfirm with
        // this popup and the clicked view. The popup is dismissed in both branches.
        tvLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(CenterNoFreePopupView.this, v);
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        ScreenUtils.setBackgroundAlpha(((Activity) getContext()), 0.8f);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        ScreenUtils.setBackgroundAlpha(((Activity) getContext()), 1.0f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_login;
    }
}
