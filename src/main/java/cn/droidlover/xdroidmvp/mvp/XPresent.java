package cn.droidlover.xdroidmvp.mvp;

/**
 * Presenter base: the view attaches itself when it is created and detaches when it is destroyed.
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    @Override
    public boolean hasV() {
        return v != null;
    }

    /**
     * Null once the view has detached.
     */
    protected V getV() {
        return v;
    }
}
