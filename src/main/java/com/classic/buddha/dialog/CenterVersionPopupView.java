/*
 * Centered update notice from the pop_app_version layout, filled from a ParamInfoModel. The update
 * notes are rendered as HTML and hidden when empty. The update button sends an ACTION_VIEW intent
 * for model.versionUrl, restricted to the com.android.vending package, and then dismisses. When
 * versionAttitude is 1, the close icon and its parent container are hidden, leaving update as the
 * only visible action.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.model.ParamInfoModel;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterVersionPopupView extends CenterPopupView {

    private ParamInfoModel model;

    /**
     * model must be non-null, because onCreate reads its fields directly.
     */
    public CenterVersionPopupView(Context context, ParamInfoModel model) {
        super(context);
        this.model = model;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvVersionTitle = findViewById(R.id.tv_version_title);
        TextView tvVersionSignal = findViewById(R.id.tv_version_signal);
        TextView tvUpdate = findViewById(R.id.tv_update);

        tvVersionTitle.setText(App.getInstance().getLoaclLanguage().setting_new_version);
        tvUpdate.setText(App.getInstance().getLoaclLanguage().setting_update2);
        if(!TextUtils.isEmpty(model.updateContent)){
            tvVersionSignal.setVisibility(VISIBLE);
            tvVersionSignal.setText(Html.fromHtml(model.updateContent));
        }else {
            tvVersionSignal.setVisibility(GONE);
        }
        ImageView ivCancel = findViewById(R.id.iv_cancel);
        // Any value other than 1 keeps the close icon, which only dismisses the dialog.
        // setFocusableInTouchMode(false) is applied only in the versionAttitude 1 case.
        if (model.versionAttitude == 1) {
            ivCancel.setVisibility(GONE);
            ((View) ivCancel.getParent()).setVisibility(GONE);
            setFocusableInTouchMode(false);
        }
        ivCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // setPackage limits the intent to that single package instead of offering a choice of apps
        // that could open the URL.
        tvUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(model.versionUrl));
                intent.setPackage("com.android.vending");
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_app_version;
    }
}
