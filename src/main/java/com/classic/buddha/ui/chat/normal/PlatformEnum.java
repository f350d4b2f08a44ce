package com.classic.buddha.ui.chat.normal;

/**
 * @Title: PlatformEnum
 * @Description: 平台枚举, sent as platform in the LOGIN request
 */

public enum PlatformEnum {
    ANDROID(1); // 安卓

    private final int code;

    PlatformEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
