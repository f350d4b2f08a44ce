package com.classic.buddha.ui.chat.normal;

/**
 * @Title: MsgTypeEnum
 * @Description: 消息类型枚举
 */

public enum MsgTypeEnum {
    REQUEST(0), // 请求
    RESPONSE(1); // 响应

    /**
     * code is the msgType of each frame: a request (sent by the client, or pushed to it from
     * another user) is 0, the server's answer to a request is 1.
     */
    private final int code;

    MsgTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
