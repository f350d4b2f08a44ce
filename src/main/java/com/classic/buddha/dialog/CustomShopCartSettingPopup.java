/*
 * Bubble-attached menu for a cart item with four localized entries; each tap sends a fixed key to
 * the optional SimpleListener and then dismisses the popup. onCreate takes the labels from the
 * app's current language bean, sets the panel to half the screen width and installs the click
 * handlers. Because the listener is read at tap time, setOnSimpleListener may be called before or
 * after the popup is shown, as long as it precedes the tap.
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

public class CustomShopCartSettingPopup extends BubbleAttachPopupView {
    private Context mContext;
    private TextView tvHistory,tvRement,tvDel,tvLanguage;
    private String content;
    /**
     * The keys delivered are "language", "preview", "edit" and "del". "preview" comes from
     * tvHistory and "edit" from tvRement, so callers should switch on these strings rather than on
     * the view names.
     */
    private SimpleListener simpleListener;
    private LinearLayout mLinear;
    public CustomShopCartSettingPopup(@NonNull Context context) {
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
        return R.layout.custom_shop_cart_setting_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLinear = (LinearLayout) findViewById(R.id.mLinear);
        tvHistory = (TextView)findViewById(R.id.tvHistory);
        tvRement = (TextView)findViewById(R.id.tvRement);
        tvDel = (TextView)findViewById(R.id.tvDel);
        tvLanguage = (TextView)findViewById(R.id.tvLanguage);
        tvHistory.setText(App.getInstance().getLoaclLanguage().aigc_cart_previce);
        tvRement.setText(App.getInstance().getLoaclLanguage().aigc_cart_reedit);
        tvDel.setText(App.getInstance().getLoaclLanguage().aigc_cart_delete);
        tvLanguage.setText(App.getInstance().getLoaclLanguage().setting_language);
        // Integer division halves the screen width, e.g. 1440 pixels becomes 720. The cast
        // requires mLinear to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinear.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext)/2;
        mLinear.setLayoutParams(params);
        tvLanguage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is skipped but the popup still closes, so a tap never leaves the
                // menu open.
                if(simpleListener != null){
                    simpleListener.onClick("language");
                }
                dismiss();
            }
        });
        tvHistory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleListener != null){
                    simpleListener.onClick("preview");
                }
                dismiss();
            }
        });
        tvRement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleListener != null){
                    simpleListener.onClick("edit");
                }
                dismiss();
            }
        });
        tvDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(simpleListener != null){
                    simpleListener.onClick("del");
                }
                dismiss();
            }
        });
    }

    public void updateType(String abc) {
        this.content = abc;
    }

}
