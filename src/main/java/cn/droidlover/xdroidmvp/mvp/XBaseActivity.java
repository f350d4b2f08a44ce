/*
 * An activity base that fixes portrait orientation, creates the presenter first, then inflates and
 * binds the layout only when getLayoutId returns a positive id, and finally calls initData.
 * EventBus is registered in onStart and unregistered in onDestroy. A counter shares one loading
 * dialog across overlapping show and dismiss calls, and clicks routed through onClick are
 * throttled before widgetClick runs.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.popwindow.LoadingDialog;
import cn.droidlover.xdroidmvp.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;

public class XBaseActivity<P extends IPresent> extends BaseActivity implements IView<P>, View.OnClickListener {
    private P p;
    private Unbinder unbinder;
    private View mContextView;
    protected boolean shouldPaddingTop = true;
    protected int mPage = 1;
    protected int PAGE_SIZE = 20;
    protected boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getP();
        // With no layout id, no content view is set, nothing is bound and bindEvent is skipped.
        // initData still runs.
        if (getLayoutId() > 0) {
            mContextView = bindLayout();
            setContentView(mContextView);
            bindUI(null);
            bindEvent();
        }

        initData(savedInstanceState);
    }
    @Override
    public Context getContext(){
        return  context;
    }

    @Override
    public void bindUI(View rootView) {
        // Binding targets the activity's own content view, so the rootView argument is ignored.
        unbinder = KnifeKit.bind(this);

    }

    @Override
    public void bindEvent() {

    }

    private View bindLayout() {
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public P newP() {
        return null;
    }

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
    protected void onStart() {
        super.onStart();

        if (this.shouldPaddingTop) {
            // mContextView is only set when a layout was inflated in onCreate.
            this.mContextView.setPadding(0, this.statusBarHeight, 0, 0);
        }
        if (useEventBus()) {
            EventBusUtils.registerEventBus(this);
        }
    }

    protected void setShouldPaddingTop(boolean shouldPaddingTop) {
        this.shouldPaddingTop = shouldPaddingTop;
    }

    @Override
    public void showProgressDialog(String msg) {
        // Each call raises the loading counter, so each call needs a matching hideProgressDialog.
        showLoading((Activity) this, msg);
    }

    @Override
    public void hideProgressDialog() {
        dismissLoading();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (useEventBus()) {
            EventBusUtils.unRegisterEventBus(this);
        }
        if (this.getP() != null) {
            getP().detachV();
        }
        this.p = null;
        KnifeKit.unbind(unbinder);
    }

    private LoadingDialog mLoadingDialog;
    private int mCount = 0;

    /**
     * One dialog serves nested callers. Example: two shows give mCount 2 with a single dialog, the
     * first dismiss leaves it visible at 1, and the second dismiss closes it at 0. Only the first
     * caller's Activity and message are used.
     */
    public synchronized void showLoading(Activity activity) {
        if (mCount == 0) {
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialog.show();
        }
        mCount++;
    }

    public synchronized void showLoading(Activity activity, String msg) {
        if (mCount == 0) {
            mLoadingDialog = new LoadingDialog(activity);
            if (!TextUtils.isEmpty(msg))
                mLoadingDialog.setContent(msg);
            mLoadingDialog.show();
        }
        mCount++;
    }

    public synchronized void dismissLoading() {
        if (mCount == 0) {
            // Extra dismiss calls at zero are ignored, so the counter never goes negative.
            return;
        }
        --mCount;
        if (mCount == 0) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A subclass that overrides initData without calling super skips this status bar setting.
        setStatusBlack(true);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    long lastClick = 0;

    @Override
    public void onClick(View v) {
        if (fastClick()){
            widgetClick(v);
        }
    }

    /**
     * 点击事件
     */
    public void widgetClick(View v) {
    }

    // 防重复点击：700ms 内的重复点击被忽略
    private boolean fastClick() {
        // Rejected clicks do not update lastClick, so the window is measured from the last
        // accepted click. Example: clicks at t, t+500 and t+800 run widgetClick at t and t+800.
        if (System.currentTimeMillis() - lastClick <= 700) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    @Subscribe
    public void onEventMainThread(EventBusModel event) {
    }

    @Subscribe
    public void onEventMainThread(String event) {
    }

}
