/*
 * Slides up a full-width bottom sheet that lists chat history entries in a single-column grid,
 * reports the tapped entry to an optional caller listener, then closes. initData builds the
 * adapter around modelList and wires its click callback. updateData later swaps in the rows from a
 * ChatHistoryData, so it must run after initData, or mAdapter is still null. The listener can be
 * set at any time, because the click handler reads the field only when an item is tapped.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.chat.adapter.ChatHistoryAdapter;
import com.classic.buddha.ui.chat.model.ChatHistoryData;
import com.classic.buddha.ui.chat.model.ChatHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class UIChatHistoryDialog extends DialogHelper {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_my_center)
    TextView tv_my_center;
    private ChatHistoryAdapter mAdapter;

    /**
     * Starts empty so the adapter built in initData has a list before any data arrives. updateData
     * replaces this reference rather than filling the list.
     */
    private List<ChatHistoryInfo> modelList = new ArrayList<>();
    private SimpleListener simpleListener;

    public UIChatHistoryDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    @Override
    protected void initView() {

    }

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public void updateData(ChatHistoryData data) {
        modelList = data.rows;
        mAdapter.setNewData(modelList);
    }

    @Override
    protected void initData() {
        tv_my_center.setText(App.getInstance().getLoaclLanguage().home_history);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new ChatHistoryAdapter(modelList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SimpleListener<Integer>() {
            @Override
            public void onClick(int topicIds) {
                super.onClick();
                if (simpleListener != null) {
                    simpleListener.onClick(topicIds);
                }
                // The dialog closes after every tap, whether or not a listener is attached.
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
        return R.layout.pop_chat_history;
    }
}
