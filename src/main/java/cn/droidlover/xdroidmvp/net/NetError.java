package cn.droidlover.xdroidmvp.net;

/**
 * A failed request: a server error code with its message, or one of the local kinds below for
 * network, parse, HTTP and other failures.
 */
public class NetError extends Exception {
    public static final int ParseError = -1;
    public static final int NoConnectError = -2;
    public static final int HttpError = -3;
    public static final int NoDataError = -4;
    public static final int OtherError = -5;

    private final int code;
    private final String errorMessage;

    public NetError(String errorMessage, int code) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public NetError(Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
        this.errorMessage = cause.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "NetError{code=" + code + ", errorMessage='" + errorMessage + "'}";
    }
}
