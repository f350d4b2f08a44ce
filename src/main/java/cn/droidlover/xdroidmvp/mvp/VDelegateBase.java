package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;

/**
 * The VDelegate of a view; it holds the view's context until destroy.
 */
public class VDelegateBase implements VDelegate {
    private Context context;

    private VDelegateBase(Context context) {
        this.context = context;
    }

    public static VDelegate create(Context context) {
        return new VDelegateBase(context);
    }

    @Override
    public void destroy() {
        context = null;
    }
}
