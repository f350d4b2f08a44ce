/*
 * Shows a centered dialog, sized by the helper to 80% of screen width and 0.6 of screen height,
 * with a localized heading and a text body supplied by the caller. The delete icon only closes it.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;

public class UICenterBlurbDialog extends DialogHelper {
    @BindView(R.id.tvBlurb)
    TextView tvBlurb;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    private Context context;

    public UICenterBlurbDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        setFullWidthScreen_80();
        setFullHightScreen_height(0.6);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();

            }
        });
    }

    @Override
    protected void initData() {
        // The heading comes from the app-wide localized string set, not from the caller.
        tvBlurb.setText(App.getInstance().getLoaclLanguage().learn_catalog_introduction);

    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    /**
     * Writes straight into the bound view, so it must be called after the layout's views are
     * bound. An earlier call finds tv_content still null.
     */
    public void setFormationData(String blurb) {
        tv_content.setText(blurb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_center_blurb;
    }
}
