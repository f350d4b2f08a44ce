/*
 * Shows a centred popup with a term's code, title and content in three text views, and closes it
 * when the user taps a delete layout. The constructor applies the dialog style and sizing before
 * any data is set. initView wires the close action. Callers then pass a model to setFormationData
 * to fill the texts.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.ui.words.bean.WordFormationinfo;

public class UITermDetailPopDialog extends DialogHelper {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    @BindView(R.id.iv_delete)
    RelativeLayout iv_delete;
    private Context context;

    public UITermDetailPopDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        setFullWidthScreen_80();
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Closing goes through dialogDismiss, which only calls dismiss.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    public void setFormationData(WordFormationinfo wordFormationModel) {
        // A null model leaves whatever text the views already show.
        if (wordFormationModel != null) {
            tv_name.setText(wordFormationModel.termCode);

            // Title and content that are empty or null are written as "", so a reused dialog does
            // not keep the previous term's text. The code field is set as given.
            if (!TextUtils.isEmpty(wordFormationModel.termTitle)) {
                tv_name2.setText(wordFormationModel.termTitle);
            } else {
                tv_name2.setText("");
            }

            if (!TextUtils.isEmpty(wordFormationModel.termContent)) {
                tv_name3.setText(wordFormationModel.termContent);
            } else {
                tv_name3.setText("");
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pop_term_detail;
    }
}
