/*
 * Centered form from the pop_password layout that collects the old password, a new password and
 * its repetition, and hands all three to a caller-supplied SimpleListener. The popup only checks
 * that no field is empty, and shows the registered_empty toast otherwise; it makes no other
 * comparison. Confirm does not dismiss, so closing after a change is left to whoever owns the
 * listener, while cancel dismisses. The host window is dimmed to 0.8 alpha while the form is shown
 * and restored in onDismiss.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.util.ScreenUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterPasswordPopupView extends CenterPopupView {

    EditText edOldPassword;
    EditText edNewPassword;
    EditText edReNewPassword;
    Activity activity;
    private SimpleListener simpleListener;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public CenterPasswordPopupView(Context context) {
        super(context);
        // The cast requires an Activity context, and a plain Context fails here with
        // ClassCastException at construction.
        this.activity = (Activity) context;
    }

    /**
     * Set this before the popup is shown, because the confirm handler calls it whenever all three
     * fields are filled.
     */
    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edOldPassword = findViewById(R.id.ed_old_password);
        edNewPassword = findViewById(R.id.ed_new_password);
        edReNewPassword = findViewById(R.id.ed_re_new_password);

        TextView tvChangePassword = findViewById(R.id.tvChangePassword);
        TextView tvCurrentPassword = findViewById(R.id.tvCurrentPassword);
        TextView tvNewWord = findViewById(R.id.tvNewWord);
        TextView tvComfirmNewWord = findViewById(R.id.tvComfirmNewWord);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);


        tvChangePassword.setText(App.getInstance().getLoaclLanguage().setting_change);
        tvCurrentPassword.setText(App.getInstance().getLoaclLanguage().registered_old_password);
        tvNewWord.setText(App.getInstance().getLoaclLanguage().registered_new_password);
        tvComfirmNewWord.setText(App.getInstance().getLoaclLanguage().registered_renew_password);
        tvCancel.setText(App.getInstance().getLoaclLanguage().mine_cancel);
        tvConfirm.setText(App.getInstance().getLoaclLanguage().mine_confirm);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is checked only for emptiness, so a single space passes. Matching the
                // new password against its repetition is left to the listener, which receives the
                // old, new and repeated values in that order.
                if (!TextUtils.isEmpty(edOldPassword.getText().toString())
                        && !TextUtils.isEmpty(edNewPassword.getText().toString())
                        && !TextUtils.isEmpty(edReNewPassword.getText().toString())) {
                    simpleListener.onClick(edOldPassword.getText().toString(), edNewPassword.getText().toString(), edReNewPassword.getText().toString());
                } else {
                    ToastUtils.showShort(App.getInstance().getLoaclLanguage().registered_empty);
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
        return R.layout.pop_password;
    }
}
