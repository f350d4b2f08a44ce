/*
 * Shows a bottom sheet that lists MLanguage entries, with the source language passed to the
 * adapter. The tapped row's position goes to a SimpleListener, and then the sheet closes. initData
 * builds the adapter over an empty list, and updateData later swaps in the real entries. Cancel
 * closes the sheet without a callback.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.model.MLanguage;
import com.classic.buddha.ui.mine.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

public class UILanguageDialog extends DialogHelper {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvChangeLanguage)
    TextView tvChangeLanguage;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;


    private LanguageAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built before data arrives; updateData replaces it, and
     * the click guard reads it.
     */
    private List<MLanguage> modelList = new ArrayList<>();
    private SimpleListener simpleListener;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public UILanguageDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    /**
     * Needs initData to have run first, since mAdapter is only created there. It replaces the
     * guarded list, tells the adapter the source language, and then hands the rows to the adapter.
     */
    public void updateData(List<MLanguage> modelLists, String sourceLang) {
        modelList = modelLists;
        mAdapter.updateLanguage(sourceLang);
        mAdapter.setNewData(modelLists);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        tvChangeLanguage.setText(App.getInstance().getLoaclLanguage().change_the_lanauage);
        tv_cancel.setText(App.getInstance().getLoaclLanguage().mine_cancel);

        // A one-column grid gives a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new LanguageAdapter(R.layout.item_language, mContext, modelList);
        recyclerView.setAdapter(mAdapter);

        // Taps are ignored while the list is null or empty. This covers the time before updateData
        // has supplied real entries.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (modelList == null || modelList.size() == 0) {
                    return;
                }

                if (simpleListener != null) {
                    // Only the position is reported, so the caller must look the language up in
                    // the same list it passed to updateData.
                    simpleListener.onClick(position);
                }
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through dialogDismiss and never calls the listener, so the caller
                // sees no selection.
                dialogDismiss();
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

    @Override
    protected int getLayoutId() {
        return R.layout.pop_language;
    }
}
