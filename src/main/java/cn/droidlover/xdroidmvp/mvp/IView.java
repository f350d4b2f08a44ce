package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A screen (activity or fragment) driven by a presenter P.
 */
public interface IView<P> {

    void bindUI(View rootView);

    void bindEvent();

    void initData(Bundle savedInstanceState);

    int getOptionsMenuId();

    int getLayoutId();

    boolean useEventBus();

    P newP();

    /**
     * Called on the main thread when a request started with XApi.getScheduler(view) ends.
     */
    void onRequestFinish();

    void showProgressDialog();

    void showProgressDialog(String msg);

    void hideProgressDialog();

    Context getContext();
}
