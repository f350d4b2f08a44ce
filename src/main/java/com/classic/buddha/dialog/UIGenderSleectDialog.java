/*
 * Shows a full-width sheet at the bottom of the screen for picking a gender, with its title and
 * both options in the app's current language. A tap on either option sends that option's
 * translated label to the inherited listener and then closes the sheet. The labels are set, and
 * the clicks wired, in initData.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;

public class UIGenderSleectDialog extends DialogHelper {

    @BindView(R.id.tv_male)
    TextView tv_male;

    @BindView(R.id.tv_female)
    TextView tv_female;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public UIGenderSleectDialog(Activity context) {
        // The comment_dialog style and the popBottomPopAnim animation give the sheet its look and
        // its slide-in at the bottom edge.
        super(context, R.style.comment_dialog);
        this.mContext = context;
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    @Override
    protected void initData() {
        tvTitle.setText(App.getInstance().getLoaclLanguage().ask_select_gender);
        tv_male.setText(App.getInstance().getLoaclLanguage().ask_gender_male);
        tv_female.setText(App.getInstance().getLoaclLanguage().ask_gender_female);
        tv_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The value sent is the translated label, not a fixed code. A receiver that
                    // compares it must use the same language strings, and the value changes when
                    // the app language changes.
                    listener.onClick(App.getInstance().getLoaclLanguage().ask_gender_male);
                }
                // The sheet closes after the callback even when no listener is set.
                dismiss();
            }
        });

        tv_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(App.getInstance().getLoaclLanguage().ask_gender_female);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gender_select;
    }
}
