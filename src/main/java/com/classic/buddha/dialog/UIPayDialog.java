/*
 * Bottom sheet for choosing a payment method. It reports "stripe_pay" or "google_pay" through the
 * base class's listener and closes after any tap, including cancel. The Google entry and its
 * divider are hidden when the manufacturer check matches or when type is 1, and updateView can
 * switch them again while the dialog is open. All labels come from the app's current language
 * object.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;

public class UIPayDialog extends DialogHelper {

    @BindView(R.id.ll_google_pay)
    LinearLayout ll_google_pay;
    @BindView(R.id.tv_stripe_pay)
    LinearLayout tv_stripe_pay;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvPayStripe)
    TextView tvPayStripe;
    @BindView(R.id.tvPayGoogle)
    TextView tvPayGoogle;
    /**
     * 1 hides the Google entry and its divider; the default 0, like any other value, shows them.
     */
    private int type = 0;

    public UIPayDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    /**
     * Same window setup as the one-argument form, but it also records type for the visibility
     * choice.
     */
    public UIPayDialog(Activity context,int type) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        this.type = type;
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_pay_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tv_cancel.setText(App.getInstance().getLoaclLanguage().mine_cancel);
        tvPayType.setText(App.getInstance().getLoaclLanguage().pay_type);
        tvPayStripe.setText(App.getInstance().getLoaclLanguage().stripe_pay);
        tvPayGoogle.setText(App.getInstance().getLoaclLanguage().google_pay);

        // The manufacturer check wins: on a matching device the Google entry stays hidden whatever
        // type holds.
        if (isHuaWei()) {
            view_line.setVisibility(View.GONE);
            ll_google_pay.setVisibility(View.GONE);
        } else {
            if (type == 1){
                view_line.setVisibility(View.GONE);
                ll_google_pay.setVisibility(View.GONE);
            }else {
                view_line.setVisibility(View.VISIBLE);
                ll_google_pay.setVisibility(View.VISIBLE);
            }
        }
        tv_stripe_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not anyone is told of the
                // choice.
                if (listener != null) {
                    listener.onClick("stripe_pay");
                }
                dialogDismiss();
            }
        });
        ll_google_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick("google_pay");
                }
                dialogDismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
    }

    /**
     * Looks only at the given type, not at the manufacturer check: 1 hides the Google entry and
     * divider, any other value shows both.
     */
    public void updateView(int type){
        if (type == 1){
            view_line.setVisibility(View.GONE);
            ll_google_pay.setVisibility(View.GONE);
        }else {
            view_line.setVisibility(View.VISIBLE);
            ll_google_pay.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns the device manufacturer in lower case, for example "Samsung" becomes "samsung", or
     * "unknown" when the value is null or empty.
     */
    public String getPhoneBrand() {
        String product = Build.MANUFACTURER;
        if (product != null && product.length() > 0) {
            return product.toLowerCase();
        }
        return "unknown";
    }

    //判断是不是华为机型
    public boolean isHuaWei() {
        String mString = getPhoneBrand();
        // Tests the lowercased brand for any of four substrings; a manufacturer of "Honor" becomes
        // "honor" and matches.
        return mString.contains("HUAWEI") || mString.contains("OCE") || mString.contains("huawei") || mString.contains("honor");
    }
}
