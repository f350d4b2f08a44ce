package cn.droidlover.xdroidmvp.net;

/**
 * The envelope every response model implements, so XApi can tell server errors from results.
 */
public interface IModel {

    boolean isError();

    boolean isErrorLimits();

    int getErrorCode();

    String getErrorMsg();
}
