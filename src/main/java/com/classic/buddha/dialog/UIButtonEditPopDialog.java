/*
 * Centered two-button dialog with a text field. Cancel reports "1", and confirm reports the
 * trimmed field text together with "2", to the listener inherited from DialogHelper. Either tap
 * then closes the dialog. The constructor sets width and centering, and initView wires the buttons
 * and gives cancel its localized label. The public setters write straight to the bound views, so
 * they need binding to have happened first.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;

public class UIButtonEditPopDialog extends DialogHelper {
    @BindView(R.id.tv_message)
    EditText tv_message;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    private Context context;

    public UIButtonEditPopDialog(Activity context) {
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
                // Cancel sends only the code, so a listener tells the two buttons apart by
                // checking for "1" or "2".
                if (listener != null) {
                    listener.onClick("1");
                }
                dialogDismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before sending, so "  note " arrives as "note". Empty text
                // is still delivered, because no check is made here.
                String s = tv_message.getText().toString().trim();
                if (listener != null) {
                    listener.onClick(s,"2");
                }
                dialogDismiss();
            }
        });
        tvCancel.setText(App.getInstance().localLanguageBean.mine_cancel);
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }
    /**
     * Hides the image and pads the message field by 50 pixels above and below. setPadding takes
     * raw pixels, so the visible gap changes with screen density.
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
        // The message is written as the field's hint, so it disappears once the user types and is
        // never part of the text sent on confirm.
        tv_message.setHint(message);
    }

    /**
     * Bound by a literal resource id rather than an R constant. setTitle forces this view visible
     * before writing the text.
     */
    @BindView(2131363771)
    TextView tv_title;

    public void setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }
    /**
     * The color arguments are resource ids resolved through mContext.getColor. Passing a raw ARGB
     * value instead of an R.color id throws Resources.NotFoundException.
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
        return R.layout.pop_edit_normal;
    }
}
