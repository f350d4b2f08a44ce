/*
 * Centered dialog listing languages; it shows nothing until the caller passes the list and the
 * current language to updateModel. Tapping a row reports its position through simpleListener and
 * then closes the dialog. Every close, by a row or by the close icon, also sends ("1", "2") to the
 * same listener, so a selection produces two callbacks in that order.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.model.MLanguage;
import com.classic.buddha.ui.ask.adapter.SelectLanguagedapter;

import java.util.List;

public class UISelectLanguageDialog extends DialogHelper {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.icClose)
    ImageView icClose;

    private SelectLanguagedapter mAdapter = null;
    private SimpleListener simpleListener;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public UISelectLanguageDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        // Width and height factors of 0.7 and 0.74 go to the base class, and the dialog is
        // centered.
        setFullWidthScreen_width(0.7);
        setFullHightScreen_height(0.74);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_history;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
    }

    /**
     * Each call makes a new layout manager and adapter, so calling it again replaces the whole
     * list rather than adding to it. The language string goes to the adapter along with the list.
     */
    public void updateModel(List<MLanguage> modelList, String language) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new SelectLanguagedapter(modelList, language);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(int position) {
                if (simpleListener != null) {
                    simpleListener.onClick(position);
                }
                // Closing after the position was reported means the close callback always arrives
                // second.
                dismiss();
            }
        });
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The base dismiss runs before the listener hears ("1", "2"), so the dialog is already
        // closing when the callback runs.
        super.dismiss();
        if (simpleListener != null) {
            simpleListener.onClick("1", "2");
        }
    }
}
