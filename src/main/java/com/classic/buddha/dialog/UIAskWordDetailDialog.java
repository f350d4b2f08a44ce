/*
 * Centered dialog on DialogHelper that shows details for an asked word using the
 * pop_ask_word_detail layout. Its views are injected by the ButterKnife binding class. Of them,
 * only tv_content receives data, through setFormationData.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;

public class UIAskWordDetailDialog extends DialogHelper {
    private Context context;

    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ivWordImage)
    ImageView ivWordImage;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Width, height and gravity are configured in the constructor, so they are in place before the
     * dialog is first shown. The height setter receives 0.6.
     */
    public UIAskWordDetailDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        setFullWidthScreen_80();
        setFullHightScreen_height(0.6);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    protected void initView() {

    }

    /**
     * tv_content is assigned by the binding class, so this must run after binding. Before that the
     * field is null and setText throws NullPointerException.
     */
    public void setFormationData(String content) {
        tv_content.setText(content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ask_word_detail;
    }
}
