/*
 * Generic envelope that pairs a message type and command code with a payload of any type. The
 * static compose method builds one from enum codes.
 */
package com.classic.buddha.ui.chat.model;

import com.classic.buddha.ui.chat.normal.CommandEnum;
import com.classic.buddha.ui.chat.normal.MsgTypeEnum;

public class MsgModel<T> {
    public Integer msgType;
    public Integer command;
    public T data;

    /**
     * Leaves msgType, command and data all null.
     */
    public MsgModel() {

    }

    public MsgModel(Integer msgType, Integer command) {
        this.msgType = msgType;
        this.command = command;
    }

    /**
     * Copies each enum's getCode() into the boxed fields and attaches resp as data unchanged. A
     * null enum argument throws a NullPointerException.
     */
    public static <T> MsgModel<T> compose(T resp, MsgTypeEnum msgTypeEnum,
                                          CommandEnum commandEnum) {
        MsgModel<T> msgModel = new MsgModel<>();
        msgModel.msgType = msgTypeEnum.getCode();
        msgModel.command = commandEnum.getCode();
        msgModel.data = resp;
        return msgModel;
    }
}
