package cn.droidlover.xdroidmvp.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.util.ScreenUtils;

/**
 * Dialog base: the constructor inflates getLayoutId(), binds its ButterKnife views and runs
 * initView() and initData(), so a subclass can fill the views before show(). The setters size and
 * place the window.
 */
public abstract class DialogHelper extends Dialog {
    protected Activity mContext;
    protected SimpleListener listener;

    public DialogHelper(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(rootView);
        KnifeKit.bind(this, rootView);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void dialogDismiss();

    public void setSimpleListener(SimpleListener listener) {
        this.listener = listener;
    }

    /**
     * Lets a tap outside or the back key cancel the dialog.
     */
    public void setOnCancelListener() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * With false the back key is consumed and the dialog stays open.
     */
    public void setOnKeyBackListener(final boolean closeOnBack) {
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !closeOnBack);
    }

    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    protected void setAnimSet(int style) {
        getWindow().setWindowAnimations(style);
    }

    protected void setFullWidthScreen() {
        setFullWidthScreen_width(1);
    }

    protected void setFullWidthScreen_80() {
        setFullWidthScreen_width(0.8);
    }

    /**
     * Width as a fraction of the screen width.
     */
    protected void setFullWidthScreen_width(double ratio) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * ratio);
        getWindow().setAttributes(params);
    }

    /**
     * Height as a fraction of the screen height.
     */
    protected void setFullHightScreen_height(double ratio) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = (int) (ScreenUtils.getScreenHeight(mContext) * ratio);
        getWindow().setAttributes(params);
    }
}
