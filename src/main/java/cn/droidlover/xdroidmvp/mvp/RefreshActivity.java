/*
 * A base activity for paged lists. `onCreate` creates and attaches the presenter, inflates and
 * binds the layout, then calls `initData`. Subclasses assign `mRefreshLayout` and `mRecyclerView`
 * and override `loadData` to fetch the page in `mPage`. `onRefresh` and `onLoadMoreRequested` set
 * `mPage` and call `loadData`. The results come back through `setLoadData` or `setLoadMore`, which
 * end the refresh, fill the adapter and decide whether more pages remain. EventBus registration
 * and presenter attachment are undone in `onDestroy`.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.util.EmptyUtil;
import cn.droidlover.xdroidmvp.util.EventBusUtils;
import cn.droidlover.xdroidmvp.util.ScreenUtils;
import cn.droidlover.xdroidmvp.view.NotRecordView;
import cn.droidlover.xdroidmvp.view.widget.ColorDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 封装刷新操作
 */
public abstract class RefreshActivity<P extends IPresent> extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, IView<P> {

    /**
     * Checked in every `onStart`. Setting it to true needs a layout from `getLayoutId`, because
     * `mContextView` stays null without one.
     */
    private boolean shouldPaddingTop = false;

    private View mContextView;

    /**
     * Page size threshold: a page with fewer items than this is treated as the last one.
     */
    public int PAGE_COUNT = 10;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected int PageStart = 1;
    /**
     * Copied from `PageStart` only at construction. After `setPageStart`, `mPage` keeps its old
     * start until the next `onRefresh`.
     */
    protected int mPage = PageStart;
    protected boolean isLoadEnd;//是否完全加载完
    protected int emptyType = 1;
    private boolean enableEmptyView = false;
    private Unbinder unbinder;

    private P p;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is bound, so the presenter already exists and is attached when
        // `bindUI`, `bindEvent` and `initData` run.
        getP();

        // The default `getLayoutId` returns 0, which skips inflating and binding entirely.
        // `initData` below still runs.
        if (getLayoutId() > 0) {
            setContentView(mContextView = bindLayout());
            bindUI(null);
            bindEvent();
        }

        initData(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this);

    }

    private View bindLayout() {
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    /**
     * 获取当前的p
     */
    protected P getP() {
        // Creates the presenter lazily and attaches this view only when it is not attached yet, so
        // repeated calls reuse one instance. If `newP` returns null, this returns null.
        if (p == null) {
            p = newP();
        }
        if (p != null && !p.hasV()) {
            p.attachV(this);
        }

        return p;
    }

    @Override
    protected void onStart() {
        super.onStart();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        if (shouldPaddingTop) {
            // Runs on every start and replaces all four paddings, leaving only a top inset equal
            // to the status-bar height.
            mContextView.setPadding(0, statusBarHeight, 0, 0);
        }

        // Registration here is paired with unregistration in `onDestroy`. Only that one pair
        // exists, so a stop and restart calls register again without an unregister in between.
        if (useEventBus())
            EventBusUtils.registerEventBus(this);
    }

    /**
     * setPadding for title_bar top of statusbar
     */
    protected void setShouldPaddingTop(boolean shouldPaddingTop) {
        this.shouldPaddingTop = shouldPaddingTop;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe
    public void onEventMainThread(EventBusModel eventBusModel) {

    }

    @Subscribe
    public void onEventMainThread(String tag) {

    }

    //BEGIN*******下拉刷新加载更多*********************
    public void setEnableRefresh(boolean enableRefresh) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableRefresh(enableRefresh);

    }

    public void setPageCount(int pageCount) {
        this.PAGE_COUNT = pageCount;
    }

    public void setPageStart(int pageStart) {
        this.PageStart = pageStart;
    }

    protected void addItemDecoration(@ColorRes int color, int spacing) {

    }

    protected void addItemDecoration(@ColorRes int color) {
        if (mRecyclerView != null)
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(this, color)));
    }

    protected void addItemDecoration() {
        if (mRecyclerView != null)
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#f4f4f4")));
    }


    public void autoRefresh() {
        if(mRefreshLayout!=null)
        mRefreshLayout.autoRefresh();
    }

    public void finishRefresh() {
        if(mRefreshLayout!=null)
        mRefreshLayout.finishRefresh(0);
    }

    public void setEnableEmptyView(boolean enableEmptyView) {
        this.enableEmptyView = enableEmptyView;
    }

    public void setEnableEmptyView(boolean enableEmptyView, int emptyType) {
        this.enableEmptyView = enableEmptyView;
        this.emptyType = emptyType;
    }

    public void setLoadData(BaseQuickAdapter adapter, List list) {
        setLoadData(adapter, list, emptyType);
    }

    /**
     * Replaces the whole list without looking at `mPage` or `PAGE_COUNT`, so it suits single-shot
     * lists. An empty or null list shows the empty view if one is enabled.
     */
    public void setLoadData(BaseQuickAdapter adapter, List list, int emptyType) {
        this.emptyType = emptyType;
        adapter.setHeaderFooterEmpty(true, true);
        finishRefresh();
        adapter.setNewData(list);
        if (EmptyUtil.isEmpty(list)) {
            setEmptyView(adapter);
        }
    }

    public void setLoadMore(BaseQuickAdapter adapter, List list) {
        setLoadMore(adapter, list, emptyType);
    }

    public void setLoadMore(BaseQuickAdapter adapter, List list, int emptyType) {
        if (mRecyclerView != null)
            setLoadMore(mRecyclerView, adapter, list, emptyType);
    }

    /**
     * Say `PAGE_COUNT` is 10. If page 1 returns 10 items, they replace the data and load-more is
     * armed. If page 2 then returns 4, they are appended and `loadMoreEnd` is called. If page 1 is
     * empty, `isLoadEnd` is set and the empty view is shown. A null list on a later page adds
     * nothing and also ends paging.
     */
    public void setLoadMore(RecyclerView recyclerView, BaseQuickAdapter adapter, List list, int emptyType) {
        this.emptyType = emptyType;
        adapter.setHeaderFooterEmpty(true, true);
        finishRefresh();
        if (mPage == PageStart) {
            isLoadEnd = false;
            adapter.setNewData(list);
            if (EmptyUtil.isEmpty(list)) {
                isLoadEnd = true;
                setEmptyView(adapter);
            }
        } else {
            if (list != null && !list.isEmpty()) {
                adapter.addData(list);
            }
        }
        if (list == null || list.size() < PAGE_COUNT) {
            isLoadEnd = true;
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            // The adapter calls back into `onLoadMoreRequested` when the user scrolls to the end.
            // The listener is set again on every full page.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.loadMoreComplete();
        }
    }

    protected void setEmptyView(BaseQuickAdapter adapter) {
        // No empty view is attached unless `setEnableEmptyView(true, ...)` was called. `emptyType`
        // picks the variant of `NotRecordView`.
        if (enableEmptyView) {
            NotRecordView notRecordView = new NotRecordView(getContext());
            notRecordView.setType(emptyType);
            adapter.setEmptyView(notRecordView);
        }
    }

    @Override
    public void onRequestFinish() {
        this.finishRefresh();
    }

    public void onRefresh() {
        // Resets to the first page so that `setLoadMore` replaces the data instead of appending.
        this.mPage = PageStart;
        this.loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before `loadData` runs, because `loadData` is expected to read
        // `mPage` to choose the request.
        this.mPage++;
        this.loadData();
    }

    /**
     * Does nothing by default. Subclasses override it to fetch the page in `mPage` and pass the
     * result to `setLoadMore` or `setLoadData`.
     */
    protected void loadData() {

    }

    /****下拉刷新加载更多***结束****/

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public P newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Undoes what `onStart` and `onCreate` set up: the EventBus registration, the presenter's
        // view reference and the ButterKnife bindings, so the finished activity is no longer held.
        super.onDestroy();
        if (useEventBus())
            EventBusUtils.unRegisterEventBus(this);
        if (getP() != null)
            getP().detachV();
        p = null;
        KnifeKit.unbind(unbinder);
    }


}
