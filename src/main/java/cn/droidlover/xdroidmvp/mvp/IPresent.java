package cn.droidlover.xdroidmvp.mvp;

/**
 * A presenter that holds its view while the view is alive.
 */
public interface IPresent<V extends IView> {

    void attachV(V view);

    void detachV();

    boolean hasV();
}
