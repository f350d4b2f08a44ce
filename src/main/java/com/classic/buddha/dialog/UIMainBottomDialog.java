/*
 * Shows a bottom-anchored menu with three localized entries that open the profile screen, the
 * settings screen or a help web page, plus a backdrop view that only closes it. Labels are read
 * from the app's current language object in initData, which also attaches all click handlers.
 * Every handler ends by dismissing, so the menu never stays open after a tap. Screens are started
 * through Router from mContext, the Activity kept by the constructor.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;
import cn.droidlover.xdroidmvp.router.Router;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.mine.MineActivity;
import com.classic.buddha.ui.setting.SettingActivity;
import com.classic.buddha.ui.setting.WebViewActivity;
import com.classic.buddha.utils.SharePreferceUtils;

public class UIMainBottomDialog extends DialogHelper {

    @BindView(R.id.tv_my_center)
    TextView tv_my_center;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.view_main)
    View view_main;

    /**
     * Window setup happens before the dialog is shown: a transparent background, a width factor of
     * 0.44 handed to the base class, and bottom gravity.
     */
    public UIMainBottomDialog(Activity context) {
        super(context, R.style.no_bg_dialog);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setFullWidthScreen_width(0.44);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Text is taken from the language object at initData time, so the labels follow whatever
        // language is active when the dialog is built, not when it is shown.
        tv_my_center.setText(App.getInstance().getLoaclLanguage().main_my_center);
        tv_setting.setText(App.getInstance().getLoaclLanguage().main_setting);
        tv_help.setText(App.getInstance().getLoaclLanguage().setting_help);

        tv_my_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntents(mContext).to(MineActivity.class).launch();
                dialogDismiss();
            }
        });
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntents(mContext).to(SettingActivity.class).launch();
                dialogDismiss();
            }
        });
        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help address is read from shared preferences at click time, so a value saved
                // after the dialog was built is still used.
                String url = SharePreferceUtils.getString("helpCenter");
                // A missing or empty address opens nothing, but the dialog still closes below.
                if (!TextUtils.isEmpty(url)) {
                    // WebViewActivity receives the address under the "WEB_URL" extra key.
                    Router.newIntents(mContext).putString("WEB_URL", url).to(WebViewActivity.class).launch();
                }
                dialogDismiss();
            }
        });
        // Tapping the backdrop view closes the menu without opening any screen.
        view_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
    }

    /**
     * Handlers and outside callers both close through dismiss, so they behave the same way.
     */
    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
