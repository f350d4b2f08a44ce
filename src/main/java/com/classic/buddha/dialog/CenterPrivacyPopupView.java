/*
 * Centered privacy-policy dialog from the pop_privacy layout that loads the given URL in a WebView
 * with JavaScript enabled. Agreeing stores isFirstRun as false and closes the dialog. Cancelling
 * closes it and also finishes the host Activity, so the screen behind it cannot be used without
 * agreeing. The window is dimmed to 0.8 alpha while the dialog is shown and restored to 1.0 in
 * onDismiss.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.util.ScreenUtils;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.utils.SharePreferceUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterPrivacyPopupView extends CenterPopupView {
    private TextView tvName;
    private WebView mWebView;
    private String url;
    private Activity activity;

    public CenterPrivacyPopupView(Activity context, String url) {
        super(context);
        this.url = url;
        activity = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tvName = findViewById(R.id.tv_name);
        mWebView = findViewById(R.id.mWeb);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvAgree = findViewById(R.id.tv_confirm);


        tvCancel.setText(App.getInstance().getLoaclLanguage().mine_cancel);
        tvAgree.setText(App.getInstance().getLoaclLanguage().registered_agree);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
        // Cancel leaves isFirstRun unchanged, so any code that reads that flag still sees the
        // value it had before this dialog appeared.
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.finish();
            }
        });

        tvAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreferceUtils.saveBoolean("isFirstRun", false);
                dismiss();
            }
        });
        ScreenUtils.setBackgroundAlpha(((Activity) getContext()), 0.8f);
        tvName.setText(App.getInstance().getLoaclLanguage().market_privacy_policy);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        ScreenUtils.setBackgroundAlpha(((Activity) getContext()), 1.0f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_privacy;
    }
}
