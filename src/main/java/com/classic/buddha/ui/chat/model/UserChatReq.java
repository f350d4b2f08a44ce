/*
 * Payload for chat traffic covering direct messages, friend requests, translation and group edits.
 * It extends the token-holding base and nests ChatMessage objects.
 */
package com.classic.buddha.ui.chat.model;

import java.util.Date;
import java.util.List;

public class UserChatReq extends UserBaseReq {
    public String uuid;
    public Integer status;
    public Integer uid;
    public int code;
    public String msg;
    public Integer from;   //发送用户id

    public Integer to;  //接收客用户id
    public String sysUserId;  //系统用户id
    public String appType;
    public ChatMessage chatMessage;
    public Integer sessionType;  //会话类型
    public Integer fromType;  //发送者类型

    public Integer toType; //接收端消息类型

    public Integer chatMessageType;   //消息类型

    /**
     * content, chatMessage and targetLangMessage are three separate ChatMessage slots.
     */
    public ChatMessage content;

    public String fromNick;   //发送客用户昵称
    public String fromPhoto;   //发送客用户头像
    public String toNick;  //接收客用户昵称
    public String toPhoto;   //接收客用户头像
    /**
     * A java.util.Date, unlike the String times used by the other models.
     */
    public Date createTime;
    public String remark;
    /**
     * A primitive long, so it defaults to 0 rather than null; groupId and requestStatus likewise
     * default to 0.
     */
    public long messageId;
    public String requestTime;
    public int requestStatus;
    public String requestRemark;
    public String respRemark;
    public ChatMessage targetLangMessage;
    public String sourceLang;  //原翻译语言
    public String targetLang;  //目标翻译语言
    public String translateText;  //翻译语言
    public int groupId;
    public List<Integer> groupUserIds;  //群用户ids 用于修改群组
    public String groupName;  //群组名称
    public String groupPhoto;  //群组头像
    public ChatGroup group;  //群组信息用于修改

    //用于翻译的数组
    public List<UserChatReq> list;


}
