/*
 * Shows a paged bottom sheet of directory entries that the caller fills through updateData. A
 * pull-up load-more sends "loadMore" through simpleListener; the caller answers with updateData or
 * updateDone, and both stop the refresh layout's spinners. A tapped entry is passed back as its
 * article code and directory id before the dialog closes, unless it has isFree == 1, in which case
 * a login check and a member flag from shared preferences decide. modelList is the list handed to
 * the adapter, so updateData changes it in place.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.ui.library.adapter.MenuDirectoryAdapter;
import com.classic.buddha.ui.library.model.DirectoryShowInfo;
import com.classic.buddha.utils.DetailLoadUtils;
import com.classic.buddha.utils.SharePreferceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class UIMenuDirectoryDialog extends DialogHelper {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Built in initData over modelList; item taps arrive here as positions into that same list.
     */
    private MenuDirectoryAdapter mAdapter;
    /**
     * Receives both "loadMore" requests and the chosen entry's code and id; every call on it is
     * null-checked, so the dialog works without one.
     */
    private SimpleListener simpleListener;
    private List<DirectoryShowInfo> modelList;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    /**
     * Takes 0.6 of the screen height and the full width, sits at the bottom and uses the
     * popBottomPopAnim animation.
     */
    public UIMenuDirectoryDialog(Activity context) {
        super(context, R.style.comment_dialog);
        mContext = context;
        setFullHightScreen_height(0.6);
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    /**
     * Page 1 replaces the list and scrolls to the entry whose directoryId matches; any later page
     * appends. Example: three entries with the match at index 2 give location 2. The loop keeps
     * the last match, and no match leaves location at 0. directoryId must not be null when the
     * list is non-null, because equals is called on it.
     */
    public void updateData(List<DirectoryShowInfo> learnInfoList, int mPage, String directoryId) {
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
        int location = 0;
        if (learnInfoList != null) {
            for (int m = 0; m < learnInfoList.size(); m++) {
                if (directoryId.equals(learnInfoList.get(m).directoryId)) {
                    location = m;
                }
            }
        }
        // Page 1 clears the old entries even when the new list turns out to be null or empty.
        if (mPage == 1) {
            modelList.clear();
        }
        // An empty result stops here, after the spinners were already stopped above.
        if (learnInfoList == null || learnInfoList.size() == 0) {
            return;
        }
        if (mPage == 1) {
            modelList.addAll(learnInfoList);
            // The adapter is handed modelList itself, so the adapter and the tap handler index the
            // same entries.
            mAdapter.setNewData(modelList);
            recyclerView.scrollToPosition(location);
        } else {
            // Later pages go to the adapter's addData; modelList is not appended here directly.
            mAdapter.addData(learnInfoList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops both spinners without touching the list, for a request that ends with no data to
     * apply.
     */
    public void updateDone() {
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_menu_directory_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off, so load-more is the only gesture that asks the caller for data.
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (simpleListener != null){
                    simpleListener.onClick("loadMore");
                }
            }
        });
        // A one-column grid acts as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The base constructor runs initData before this class's field initializers, so the list is made here.
        modelList = new ArrayList<>();
        mAdapter = new MenuDirectoryAdapter(modelList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(int position) {
                // The position indexes modelList, which the adapter shares.
                DirectoryShowInfo info = modelList.get(position);
                // For isFree == 1, a user who is not logged in gets whatever checkIsLogin does,
                // and the dialog stays open.
                if (info.isFree == 1){
                    //登录、且是会员免费
                    if (DetailLoadUtils.getInstance().checkIsLogin(mContext)) {
                        //是否是会员
                        boolean isVip = SharePreferceUtils.getInt("user_IsMember", 0) == 1;
                        // The member flag counts only when the stored value is exactly 1; a
                        // missing value reads as 0, which means not a member.
                        if (isVip) {
                            if (simpleListener != null){
                                simpleListener.onClick(info.articleCode,info.directoryId);
                            }
                            dismiss();
                        } else {
                            // Non-members get the popup from DetailLoadUtils instead of a
                            // selection, and the dialog stays open behind it.
                            DetailLoadUtils.getInstance().showPopupView(mContext);
                        }
                    }
                }else {
                    // Any isFree value other than 1 is selected at once, with no login or member
                    // check.
                    if (simpleListener != null){
                        simpleListener.onClick(info.articleCode,info.directoryId);
                    }
                    dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

}
