/*
 * Bubble-attached menu popup with four localized entries; each tap passes a fixed string key to
 * the optional SimpleListener and then closes the popup. onCreate finds the views in the layout
 * and fills their labels from the app's current language bean. It then sets the panel width to
 * half the screen and installs the click handlers. The listener is read at tap time, so
 * setOnSimpleListener only has to run before the user taps.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.utils.ScreenUtils;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class CustomCodeSettingPopup extends BubbleAttachPopupView {
    private Context mContext;
    private TextView tvRenew,tvResold,tvState,tvLanguage;
    private String content;
    /**
     * Receives one of the keys "language", "resold", "renew" or "state". It may stay null, in
     * which case a tap only dismisses the popup.
     */
    private SimpleListener simpleListener;
    private LinearLayout mLinear;
    public CustomCodeSettingPopup(@NonNull Context context) {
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
        return R.layout.custom_code_setting_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLinear = (LinearLayout) findViewById(R.id.mLinear);
        tvResold = (TextView)findViewById(R.id.tvResold);
        tvRenew = (TextView)findViewById(R.id.tvRenew);
        tvState = (TextView)findViewById(R.id.tvState);
        tvLanguage = (TextView)findViewById(R.id.tvLanguage);
        tvResold.setText(App.getInstance().getLoaclLanguage().aigc_resell);
        tvRenew.setText(App.getInstance().getLoaclLanguage().aigc_renew);
        tvState.setText(App.getInstance().getLoaclLanguage().aigc_cart_delete);
        tvLanguage.setText(App.getInstance().getLoaclLanguage().setting_language);
        // The width uses integer division of the screen width, so a 1080-pixel screen gives a
        // 540-pixel panel and so does a 1081-pixel one. The cast requires mLinear's parent to be a
        // LinearLayout, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinear.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext)/2;
        mLinear.setLayoutParams(params);
        tvLanguage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is delivered before dismiss is requested. dismiss runs whether or not a
                // listener was set, so the menu never stays open after a tap.
                if(simpleListener != null){
                    simpleListener.onClick("language");
                }
                dismiss();
            }
        });
        tvResold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleListener != null){
                    simpleListener.onClick("resold");
                }
                dismiss();
            }
        });
        tvRenew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleListener != null){
                    simpleListener.onClick("renew");
                }
                dismiss();
            }
        });
        tvState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleListener != null){
                    simpleListener.onClick("state");
                }
                dismiss();
            }
        });
    }

    public void updateType(String abc) {
        this.content = abc;
    }

}
