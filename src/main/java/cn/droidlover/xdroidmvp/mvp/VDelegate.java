package cn.droidlover.xdroidmvp.mvp;

/**
 * Helper a view keeps for its lifetime; destroy releases it with the view.
 */
public interface VDelegate {

    void destroy();
}
