/*
 * Opens a centered dialog at 0.8 of screen width that lists year terms plus a permanent option,
 * and returns the chosen option's index string to the inherited listener. Each call to
 * updateModelByDate rebuilds the list, the adapter and the click wiring, so the recycler view must
 * already be bound. A tap reports the index and closes the dialog.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.aibw.adapter.CodeSelectYeardapter;
import com.classic.buddha.ui.words.bean.ArticleSplit;

import java.util.ArrayList;
import java.util.List;

public class UICodeSelectYearDialog extends DialogHelper {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CodeSelectYeardapter mAdapter = null;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public UICodeSelectYearDialog(Activity context) {
        super(context, R.style.comment_dialog);
        mContext = context;
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setFullWidthScreen_width(0.8);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTitle.setText(App.getInstance().getLoaclLanguage().main_my_center);
    }

    public void updateModelByDate(long num) {
        List<ArticleSplit> modelList = new ArrayList<>();

        // The count is capped at 5, and a zero count yields only the permanent entry. For example,
        // num 3 gives indexes "1", "2", "3" and then "ALL". A negative num skips the loop and also
        // ends with just "ALL".
        if (num > 5) {
            num = 5;
        }
        if (num == 0) {

            ArticleSplit all = new ArticleSplit();
            all.name = App.getInstance().getLoaclLanguage().aigc_permanent;
            all.index = "ALL";
            modelList.add(all);
        } else {
            for (int i = 0; i < num; i++) {
                ArticleSplit articleSplit = new ArticleSplit();
                articleSplit.index = (i + 1) + "";
                articleSplit.name = (i + 1) + App.getInstance().getLoaclLanguage().calendar_year;

                modelList.add(articleSplit);
            }
            ArticleSplit all = new ArticleSplit();
            all.name = App.getInstance().getLoaclLanguage().aigc_permanent;
            all.index = "ALL";

            modelList.add(all);
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new CodeSelectYeardapter(modelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(modelList);

        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(int pos) {

                // pos indexes the local list built above, which this handler keeps by closure, so
                // the entry matches what this call displayed.
                ArticleSplit model = modelList.get(pos);

                if (listener != null) {
                    listener.onClick(model.index);
                }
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
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_course_word;
    }
}
