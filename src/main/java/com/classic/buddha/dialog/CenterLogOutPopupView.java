/*
 * Shows a centered notice from the pop_normal layout whose two buttons both end the session
 * through User.logoutSuccess and then open another screen. The optional message is rendered as
 * HTML and hidden when it is empty. Every close path goes through the overridden dismiss, which
 * resets the IS_LOGOUT preference to false, so the flag is cleared whichever button is used.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.model.User;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.user.LoginActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterLogOutPopupView extends CenterPopupView {
    private Context          mContext;
    private String model;

    public CenterLogOutPopupView(Context activity, String model) {
        super(activity);
        this.mContext = activity;
        this.model = model;

    }


    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvMessage = findViewById(R.id.tv_message);
        TextView tvLoginException = findViewById(R.id.tv_confirm);
        // A null or empty message collapses the message view with GONE instead of leaving a blank
        // gap.
        if (!TextUtils.isEmpty(model)) {
            tvMessage.setVisibility(VISIBLE);
            tvMessage.setText(Html.fromHtml(model));
        }else {
            tvMessage.setVisibility(GONE);
        }
        tvLoginException.setText(App.getInstance().getLoaclLanguage().login_exception);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(App.getInstance().getLoaclLanguage().global_cancel);
        // Although it carries the cancel label, this button also logs out, and it goes to
        // MainActivity with the TYPE extra rather than leaving the user on the current screen.
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                User.getInstance().logoutSuccess();
                dismiss();
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("TYPE", "type");
                mContext.startActivity(intent); //启动Main
            }
        });


        // The confirm button shows the login exception text, logs out and opens LoginActivity; it
        // starts the activity before dismissing, the reverse of the cancel path.
        tvLoginException.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                User.getInstance().logoutSuccess();
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("TYPE", "type");
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SharePreferceUtils.saveBoolean("IS_LOGOUT",false);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_normal;

    }
}
