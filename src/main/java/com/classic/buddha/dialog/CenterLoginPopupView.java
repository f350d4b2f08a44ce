/*
 * Centered prompt from the pop_login layout that asks the user to log in, with a close icon and a
 * login button that opens LoginActivity. While it is shown, onCreate dims the host window to 0.8
 * alpha and onDismiss restores full alpha. Both of these steps cast the context to Activity, so
 * the popup must be built with an Activity context.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.util.IntentUtils;
import cn.droidlover.xdroidmvp.util.ScreenUtils;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.user.LoginActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterLoginPopupView extends CenterPopupView {

    public CenterLoginPopupView(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView teName = findViewById(R.id.tv_name);
        TextView tvLogin = findViewById(R.id.tv_login);
        teName.setText(App.getInstance().getLoaclLanguage().login_unlock);
        tvLogin.setText(App.getInstance().getLoaclLanguage().login_in);
        findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Navigation is started before dismiss, so onDismiss restores the background alpha after
        // LoginActivity has been requested.
        findViewById(R.id.tv_login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.gotoActivity(getContext(), LoginActivity.class);
                dismiss();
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
