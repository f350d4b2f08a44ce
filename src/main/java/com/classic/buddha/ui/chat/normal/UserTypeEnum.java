/*
 * Maps the single user type to its numeric code, 1 for an app user.
 */
package com.classic.buddha.ui.chat.normal;

/**
 * @Title: UserTypeEnum
 * @Description: 用户类型枚举
 */

public enum UserTypeEnum {
    APP_USER(1); // App用户

    private final int code;

    UserTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
