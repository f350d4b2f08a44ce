/*
 * A generic response envelope holding a status code, message, a few string fields and a typed
 * `data` payload. Through `IModel` it reports error state straight from `code`.
 */
package cn.droidlover.xdroidmvp.bean;

import cn.droidlover.xdroidmvp.net.IModel;

public class BaseModel<T> implements IModel {
    public static final int SUCCESS_CODE = 200;

    public int code;
    public String msg;

    public String uuid;
    public String url;
    public String img;
    public T data;


    @Override
    public boolean isError() {
        // Only a code of 0 counts as success here; `SUCCESS_CODE` is not consulted, so any other
        // value, 200 included, reports an error.
        return code != 0;
    }
    @Override
    public boolean isErrorLimits(){
        // True only for code 900, a value that `isError` also reports as an error.
        return 900== code;
    }
    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
