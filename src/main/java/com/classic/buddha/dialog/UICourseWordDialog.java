/*
 * Shows a centred, single-column list of ArticleSplit items and reports which row the user tapped.
 * The caller builds the dialog, registers a SimpleListener through setOnSimpleListener, then calls
 * updateModel with the data. Tapping a row hands its position to that listener and then closes the
 * dialog.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.ui.library.adapter.CourseWordAdapter;
import com.classic.buddha.ui.words.bean.ArticleSplit;

import java.util.List;

public class UICourseWordDialog extends DialogHelper {
    /**
     * Null until UICourseWordDialog_ViewBinding assigns it from the inflated layout, so
     * updateModel can only run after the dialog's views are bound.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CourseWordAdapter mAdapter = null;
    /**
     * Optional receiver of the tapped row's position; while it is null, a tap just closes the
     * dialog.
     */
    private SimpleListener simpleListener;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public UICourseWordDialog(Activity context) {
        super(context, R.style.no_bg_dialogs);
        this.mContext = context;
        setFullWidthScreen_width(0.4);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds a new adapter and a one-column grid on every call, so calling it again replaces the
     * earlier list rather than appending to it. The list is passed both to the adapter's
     * constructor and to setNewData.
     */
    public void updateModel(final List<ArticleSplit> modelList) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,1));
        mAdapter = new CourseWordAdapter(modelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(modelList);
        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(int position) {
                if (simpleListener != null) {
                    simpleListener.onClick(position);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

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
