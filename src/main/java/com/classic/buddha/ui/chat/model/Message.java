/*
 * LitePal-persisted one-to-one chat message. Its fields match GroupMessage, except it has
 * userPhoto instead of fromPhoto and no group id, name or photo.
 */
package com.classic.buddha.ui.chat.model;

import org.litepal.crud.LitePalSupport;

public class Message extends LitePalSupport {
    public long id;
    public String msgId;    //消息id
    public int msgType;    //消息类别
    public String senderId;  //发送人id
    public String targetId;  //接收人id
    public String userPhoto;  //发送人头像
    public long sentTime;    //发送时间
    public String content;   //消息
    public String extra;    //翻译内容
    public int sentStatus;  //发送消息的状态
    public int chatMessageType;  //消息类型

    public String fromNick;

    public long duration;
    public long size;
    public int width;

    public String remoteUrl;
    public int userId;
    public int height;

    public boolean compress;
    public String localPath;
    public String uuid;

    public String displayName;
    public String thumbPath;
    public String thumbUrl;

    /**
     * Give the direction of the translation stored in extra; contentLanguage records the language
     * of content.
     */
    public String sourceLang;
    public String targetLang;
    public String contentLanguage;
    public long messageId;
    public String md5;
    public String ext;
    public int toUserId;
}
