/*
 * Numeric command codes sent in each message model's command field, each with a Chinese
 * description. Codes are grouped by thousands: 1xxx connection and service staff, 2xxx chats and
 * groups, 3xxx status changes, 4xxx friend actions. The handler branches by comparing the incoming
 * command with getCode(), so each code has to be unique.
 */
package com.classic.buddha.ui.chat.normal;

/**
 * @Title: CommandEnum
 * @Description: 指令枚举
 */

public enum CommandEnum {
    /* 连接,及基础功能 */
    LOGIN(1001, "登录请求"),
    HEARTBEAT(1002, "心跳请求"),
    FORCE_LOGOUT(1003, "强退通知"),
    ADMIN_ONLINE(1004, "客服上线"),
    ADMIN_UPDATE(1005, "客服变更"),
    ADMIN_STOP(1006, "客服结束受理"),

    /* 普通会话 */
    CHAT(2001, "聊天消息"),
    CHAT_SEND_ACT(2002, "已送达"),
    CHAT_READ_ACT(2003, "已读回执"),
    OFFLINE_MESSAGE(2004, "离线消息"),
    PENDING_USERS(2005, "待受理用户"),
    HISTORY_MESSAGE(2006, "历史消息"),

    /* 群组 */
    CREATE_GROUP(2050, "创建群组"),
    DELETE_GROUP_PERSION(2051, "群组移除用户"),
    ADD_GROUP_PERSION(2052, "群组添加用户"),
    DISSOLUTION_GROUP_PERSION(2053, "解散群组"),

    /* 状态变更 */
    USER_STATUS_UPDATE(3001, "用户状态变更"),
    ADMIN_STATUS_UPDATE(3002, "管理员状态变更"),

    /* 好友操作 */
    REQUEST_ADD_FRIEND(4002, "添加好友请求"),
    ACCEPT_FRIEND_REQUESTS(4003, "接受好友请求"),
    DELETE_USER(4005, "删除好友");

    private final int code;
    private final String desc;

    CommandEnum(int code, String msg) {
        this.code = code;
        this.desc = msg;
    }

    /**
     * This is the value written to and compared against MsgModel.command.
     */
    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
