/*
 * Base fragment for MVP screens, built on RxFragment so that requests can bind to its lifecycle.
 * onCreateView inflates the layout, binds the views, creates and attaches the presenter, registers
 * with EventBus, then runs bindEvent and initData. onViewCreated and setUserVisibleHint then both
 * call lazyLoad. onDestroyView undoes these steps and resets the lazy-load flags, so a re-created
 * view loads again. The host activity is kept from onAttach to onDetach for the dialog, the
 * status-bar padding and the window flags.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.popwindow.LoadingDialog;
import cn.droidlover.xdroidmvp.util.EventBusUtils;
import cn.droidlover.xdroidmvp.util.ScreenUtils;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base fragment with a lazily attached presenter, optional EventBus registration, a loading dialog
 * and lazy loading: loadData() runs once per created view, as soon as the fragment is visible.
 */
public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P>, View.OnClickListener {

    /**
     * Set only when the host is an Activity, and null again after onDetach.
     */
    protected Activity context;
    protected int mPage = 1;
    protected boolean shouldPaddingTop = true;
    private P p;
    private Unbinder unbinder;
    private View rootView;
    private RxPermissions rxPermissions;
    private LoadingDialog loadingDialog;
    /**
     * These two flags gate lazyLoad together, and onDestroyView resets both.
     */
    private boolean isViewCreated;
    private boolean isLoaded;
    private long lastClick = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // The default id 0 inflates nothing, so rootView stays null, bindUI is skipped and
        // onCreateView returns null.
        if (layoutId > 0) {
            rootView = inflater.inflate(layoutId, container, false);
            bindUI(rootView);
        }
        // The presenter is created before initData, so initData and bindEvent can already use it.
        getP();
        if (useEventBus()) {
            EventBusUtils.registerEventBus(this);
        }
        bindEvent();
        initData(savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        // setPadding replaces the old padding instead of adding to it, so repeated starts never
        // stack the status-bar inset.
        if (shouldPaddingTop && rootView != null) {
            rootView.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can arrive before the view exists; lazyLoad then waits until onViewCreated calls
        // it.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * A fragment outside a pager keeps the default visible hint, so it loads when its view is
     * created; one in a pager loads when it becomes the current page.
     */
    private void lazyLoad() {
        // A pager page built with hint false loads nothing on creation; once it becomes current,
        // the hint turns true and loadData runs; later hints find isLoaded set and do nothing.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    protected void loadData() {

    }

    /**
     * After onDestroyView sets p to null, the next call creates a fresh presenter. A presenter
     * without a view gets this fragment reattached.
     */
    protected P getP() {
        if (p == null) {
            p = newP();
        }
        // With the default newP, p stays null and callers get null.
        if (p != null && !p.hasV()) {
            p.attachV(this);
        }
        return p;
    }

    @Override
    public P newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        // A Fragment is none of the types that KnifeKit.bind(Object) handles, so the root view is
        // passed as the source.
        unbinder = KnifeKit.bind(this, rootView);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEventBus() {
        // Registration is on by default. The same answer decides the unregister in onDestroyView,
        // so it must not change during the fragment's life.
        return true;
    }

    @Override
    public void onRequestFinish() {

    }

    protected void setShouldPaddingTop(boolean shouldPaddingTop) {
        this.shouldPaddingTop = shouldPaddingTop;
    }

    protected void setStatusBlack() {
        if (context == null) {
            return;
        }
        // Lays the content under the status bar and asks for dark status-bar icons, then also
        // applies StatusBarUtil's light mode.
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.StatusBarLightMode(context);
    }

    protected RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
            // Permission logging follows XDroidConf.DEV.
            rxPermissions.setLogging(XDroidConf.DEV);
        }
        return rxPermissions;
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String msg) {
        // Nothing is shown while detached or while the activity is finishing.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // One dialog is created and reused; a null or empty msg keeps whatever text it showed
            // before.
            loadingDialog = new LoadingDialog(context);
        }
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setContent(msg);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 700 ms of the last accepted one are dropped.
        if (System.currentTimeMillis() - lastClick > 700) {
            // Clicks at t, t+500 and t+800 ms: the second is dropped (500 is not above 700), the
            // third is accepted.
            lastClick = System.currentTimeMillis();
            widgetClick(v);
        }
    }

    public void widgetClick(View v) {
    }

    @Subscribe
    public void onEventMainThread(EventBusModel event) {
    }

    @Subscribe
    public void onEventMainThread(String event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBusUtils.unRegisterEventBus(this);
        }
        hideProgressDialog();
        // The presenter is detached and dropped, so a re-created view gets a new one from getP.
        if (p != null) {
            p.detachV();
        }
        p = null;
        KnifeKit.unbind(unbinder);
        unbinder = null;
        rootView = null;
        // Resetting both flags lets a view re-created from the back stack run loadData again.
        isViewCreated = false;
        isLoaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
