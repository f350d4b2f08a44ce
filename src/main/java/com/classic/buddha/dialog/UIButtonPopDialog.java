/*
 * Centered confirm dialog with a message, an image and two buttons. Cancel sends "1" and confirm
 * sends "2" to the listener inherited from DialogHelper, and either tap then dismisses the dialog.
 * The constructor sets width and centering, and initView wires the buttons and gives cancel its
 * localized label. The public setters overwrite text, colors and visibility on the bound views, so
 * they need binding to have happened first.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;

public class UIButtonPopDialog extends DialogHelper {
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    private Context context;

    public UIButtonPopDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        setFullWidthScreen_80();
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick("1");
                }
                dialogDismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the edit dialog's confirm, this one carries only the code and no text.
                if (listener != null) {
                    listener.onClick("2");
                }
                dialogDismiss();
            }
        });
        // Cancel defaults to the localized cancel string. Confirm keeps the layout's text unless
        // setConfirm or setActionStrAndColor changes it.
        tvCancel.setText(App.getInstance().localLanguageBean.mine_cancel);
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }
    /**
     * Hides the image and pads the message by 50 pixels top and bottom. The padding is in raw
     * pixels, not density-independent units.
     */
    public void setImageShow(){
        iv_image.setVisibility(View.GONE);
        tv_message.setPadding(0,50,0,50);
    }
    public void setConfirm(String confirm) {
        tvConfirm.setText(confirm);
    }
    public void setCancel(String cancel) {
        tvCancel.setText(cancel);
    }
    public void setMessage(String message) {
        tv_message.setText(message);
    }

    @BindView(2131363771)
    TextView tv_title;

    /**
     * The title view is forced visible on each call, so an empty string still shows an empty title
     * row.
     */
    public void setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }
    /**
     * Both colors are resource ids resolved through mContext.getColor; a raw ARGB value throws
     * Resources.NotFoundException. Left maps to cancel and right to confirm.
     */
    public void setActionStrAndColor(String left, @ColorRes int colorLeft, String right, @ColorRes int colorRight) {
        tvCancel.setText(left);
        tvCancel.setTextColor(mContext.getColor(colorLeft));
        tvConfirm.setTextColor(mContext.getColor(colorRight));
        tvConfirm.setText(right);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_normal;
    }
}
