/*
 * Shared integer request codes, an error code and a MAX_SIZE of 9. The values are not all
 * distinct: REQUEST_CODE and REQUEST_CODE_VEDIO are both 1111, and REQUEST_CODE_IMAGE and
 * PERMISSION_REQUEST_CODE are both 0.
 */
package com.classic.buddha.global;

public class IntConstant {

    public static final int ERROR_110 = 110;
    public static final int GET_PHOTO = 99;
    public static final int TAKE_PHOTO = 98;
    public static final int REQUEST_CODE = 1111;
    public static final int MAX_SIZE = 9;
    public static final int REQUEST_CODE_IMAGE = 0; // 选择照片的请求码

    public static final int REQUEST_CODE_VEDIO = 1111; // 选择视频的请求码

    public static final int REQUEST_CODE_FILE = 2222; // 选择文件的请求码

    public static final int PERMISSION_REQUEST_CODE = 0;//授权
    public static final int SELECT_IMAGE_REQUEST = 17;//选择图片

}
