/*
 * A fragment base that inflates and binds its layout once, attaches a lazily built presenter, and
 * registers with EventBus while its view exists. It also holds paging helpers that load lists into
 * a BaseQuickAdapter. The callback order is onAttach (stores the Activity), then onCreateView
 * (binding, presenter, initData), then onViewCreated. loadData runs once, after both the view is
 * created and the fragment is marked visible, whichever comes second. setLoadData and setLoadMore
 * fill the adapter, and handleLoadMore compares each page's size with PAGE_COUNT to decide whether
 * another page can be requested.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.util.EmptyUtil;
import cn.droidlover.xdroidmvp.util.EventBusUtils;
import cn.droidlover.xdroidmvp.util.ScreenUtils;
import cn.droidlover.xdroidmvp.view.NotRecordView;
import cn.droidlover.xdroidmvp.view.widget.ColorDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Views, presenter and Activity are kept in fields, so every helper below depends on the lifecycle
 * having reached the matching callback.
 */
public abstract class RefreshFragment<P extends IPresent> extends RxFragment implements BaseQuickAdapter.RequestLoadMoreListener, IView<P> {

    protected LayoutInflater layoutInflater;
    private P p;
    private Unbinder unbinder;
    private VDelegate vDelegate;
    protected Activity context;
    private RxPermissions rxPermissions;
    private boolean isUIVisible;
    private boolean isViewCreated;
    protected int screenWidth;
    private View rootView;
    /**
     * 刷新+加载对象部分
     */
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    /**
     * A returned page with fewer items than this is read as the last page in handleLoadMore.
     */
    public int PAGE_COUNT = 10;//每页请求的条数
    protected int PageStart = 1;
    /**
     * This copies PageStart only when the object is built, so a later setPageStart call leaves
     * mPage unchanged.
     */
    protected int mPage = PageStart;//当前页
    protected int emptyType = 1;//默认数据空时的显示类型.
    private BaseQuickAdapter mAdapter;
    /**
     * Off by default, so empty lists show no placeholder until setEnableEmptyView(true) is called.
     */
    private boolean enableEmptyView = false;
    private boolean shouldPaddingTop = true;
    @Override
    public void onStart() {
        super.onStart();
        // The status bar height becomes the root's top padding, and left, right and bottom are set
        // to 0. This runs again on each onStart, so any padding set on the root elsewhere is
        // overwritten.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        if (shouldPaddingTop) {
            this.rootView.setPadding(0, statusBarHeight, 0, 0);
        }
    }
    protected void setShouldPaddingTop(boolean shouldPaddingTop) {
        this.shouldPaddingTop = shouldPaddingTop;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // The root view is inflated only once. Later calls reuse it, bind it again and first
        // detach it from its old parent, because a view cannot be added to a second parent.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            bindUI(this.rootView);
        } else {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
            bindUI(this.rootView);
        }

        // The presenter is created before bindEvent and initData, so both can use it.
        getP();
        if (useEventBus()) {
            EventBusUtils.registerEventBus(this);
        }
        bindEvent();
        screenWidth = ScreenUtils.getWindowWidth(context);
        initData(savedInstanceState);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Together with setUserVisibleHint, this makes the second of the two signals trigger
        // loadData.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this, rootView);
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public P newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(EventBusModel event) {
    }

    @Subscribe
    public void onEventMainThread(String event) {
    }

    /**
     * The delegate is built on first use from the stored Activity and cleared in onDestroyView.
     */
    protected VDelegate getVDelegate() {
        if (vDelegate == null) {
            vDelegate = VDelegateBase.create(context);
        }
        return vDelegate;
    }

    /**
     * The presenter is created once by newP and attached to this view only if it has no view yet.
     * A null from newP leaves the fragment without a presenter.
     */
    protected P getP() {
        if (this.p == null) {
            this.p = newP();
        }
        if (this.p != null && !this.p.hasV()) {
            this.p.attachV(this);//持有V
        }
        return this.p;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onDestroyView() {
        // Teardown unregisters EventBus, detaches and drops the presenter and delegate, and
        // unbinds views. It then clears both lazy-load flags, so a rebuilt view waits again for
        // both signals.
        super.onDestroyView();
        if (useEventBus()) {
            EventBusUtils.unRegisterEventBus(this);
        }
        if (getP() != null) {
            getP().detachV();
        }
        getVDelegate().destroy();
        this.p = null;
        this.vDelegate = null;
        KnifeKit.unbind(unbinder);
        isViewCreated = false;
        isUIVisible = false;
    }

    protected RxPermissions getRxPermissions() {
        // Each call builds a new RxPermissions instance, with logging switched on by
        // XDroidConf.DEV.
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(XDroidConf.DEV);
        return rxPermissions;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Example: the hint becomes true before the view exists, so nothing loads. Then onViewCreated
     * sets the second flag and loadData runs. Clearing both flags afterwards stops a later
     * visibility change from loading again.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    protected void loadData() {

    }

    public void setPageCount(int pageCount) {
        PAGE_COUNT = pageCount;
    }

    /**
     * This only changes what counts as the first page for setLoadMore, not the current mPage.
     */
    public void setPageStart(int pageStart) {
        PageStart = pageStart;
    }

    public void setEnableRefresh(boolean enable) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableRefresh(enable);

    }

    protected void addItemDecoration(int colorResId) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getActivity(), colorResId)));
        }
    }

    protected void addItemDecoration(int colorResId, int height) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getActivity(), colorResId), ScreenUtils.dp2px(getActivity(), height)));
        }
    }


    protected void addItemDecoration() {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#f4f4f4")));
        }
    }

    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(0);
        }
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(0);
        }
    }

    public void setEnableEmptyView(boolean enableEmptyView) {
        this.enableEmptyView = enableEmptyView;
    }

    public void setEnableEmptyView(boolean enableEmptyView, int emptyType) {
        this.enableEmptyView = enableEmptyView;
        this.emptyType = emptyType;
    }

    public void setLoadData(BaseQuickAdapter adapter, List<?> list) {
        setLoadData(adapter, list, emptyType);
    }

    /**
     * The whole list replaces the adapter data, which suits a refresh. The empty view is attached
     * only when the list is null or empty, and only if it is enabled.
     */
    public void setLoadData(BaseQuickAdapter adapter, List<?> list, int emptyType) {
        mAdapter = adapter;
        this.emptyType = emptyType;
        // BaseQuickAdapter then keeps headers and footers visible alongside the empty view.
        mAdapter.setHeaderFooterEmpty(true, true);
        finishRefresh();
        adapter.setNewData(list);
        if (EmptyUtil.isEmpty(list)) {
            setEmptyView(adapter);
        }
    }

    public void setLoadMore(BaseQuickAdapter adapter, List<?> list) {
        setLoadMore(adapter, list, emptyType);
    }

    /**
     * This does nothing until mRecyclerView has been assigned.
     */
    public void setLoadMore(BaseQuickAdapter adapter, List<?> list, int emptyType) {
        if (mRecyclerView != null) {
            setLoadMore(mRecyclerView, adapter, list, emptyType);
        }
    }

    public void setLoadMore(RecyclerView mRecyclerView, BaseQuickAdapter adapter, List<?> list, int emptyType) {
        mAdapter = adapter;
        this.emptyType = emptyType;
        mAdapter.setHeaderFooterEmpty(true, true);
        finishRefresh();
        // The first page replaces the data, and later pages append non-empty results. Example with
        // PageStart 1: on mPage 1 the new list replaces everything, and on mPage 2 it is added to
        // the end.
        if (mPage == PageStart) {
            adapter.setNewData(list);
            if (EmptyUtil.isEmpty(list)) {
                setEmptyView(adapter);
            }
        } else {
            if (list != null && !list.isEmpty()) {
                adapter.addData(list);
            }
        }
        handleLoadMore(mRecyclerView, adapter, list);
    }

    public void handleLoadMore(RecyclerView mRecyclerView, BaseQuickAdapter adapter, List<?> list) {
        // Example with PAGE_COUNT 10: a list of 7 or a null list ends paging. A list of 10
        // re-enables load more, registers this fragment as the listener and marks the current load
        // done.
        if (list == null || list.size() < PAGE_COUNT) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, mRecyclerView);
            adapter.loadMoreComplete();
        }
    }

    protected void setEmptyView(BaseQuickAdapter adapter) {
        // The placeholder view takes the emptyType that the calling setLoadData or setLoadMore
        // stored just before.
        if (enableEmptyView) {
            NotRecordView view = new NotRecordView(getContext());
            view.setType(emptyType);
            adapter.setEmptyView(view);
        }
    }

    @Override
    public void onRequestFinish() {
        finishRefresh();
    }

    public void onRefresh() {
        finishRefresh();
    }

    /**
     * As given, this only ends the refresh layout's load-more state and requests no further data.
     */
    @Override
    public void onLoadMoreRequested() {
        mRefreshLayout.finishLoadMore();
    }
}
