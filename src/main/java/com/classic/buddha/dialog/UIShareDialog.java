/*
 * Bottom sheet with two icons that close the dialog and then report "twitter" or "facebook"
 * through the base class's listener. No state is kept beyond the bound views.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;

public class UIShareDialog extends DialogHelper {

    @BindView(R.id.ic_login_twitter)
    ImageView ic_login_twitter;
    @BindView(R.id.ic_login_facebook)
    ImageView ic_login_facebook;

    /**
     * Full width, bottom gravity and the popBottomPopAnim animation, the same setup as the payment
     * dialog.
     */
    public UIShareDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_share_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        ic_login_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so whatever the listener opens
                // appears after the sheet is already gone.
                dialogDismiss();
                if (listener != null) {
                    listener.onClick("twitter");
                }
            }
        });
        ic_login_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the other icon: close first, then report.
                dialogDismiss();
                if (listener != null) {
                    listener.onClick("facebook");
                }
            }
        });
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
