/*
 * LitePal-persisted group chat message. It holds sender, group and content, media metadata (size,
 * duration, dimensions, local and remote paths, thumbnails, md5) and translation fields.
 */
package com.classic.buddha.ui.chat.model;

import org.litepal.crud.LitePalSupport;

public class GroupMessage extends LitePalSupport {
    public long id;
    /**
     * msgId is a String and messageId a long; they are separate fields and neither is derived from
     * the other.
     */
    public String msgId;    //消息id
    public int msgType;    //消息类别
    public String senderId;  //发送人id
    public String targetId;  //接收人id
    public long sentTime;    //发送时间
    public String content;   //消息
    public String extra;    //翻译内容
    public int sentStatus;  //发送消息的状态
    public int chatMessageType;  //消息类型

    public String fromNick;
    public String fromPhoto;

    public long duration;
    public long size;
    public int width;

    public String remoteUrl;
    public int userId;
    public int height;

    public boolean compress;
    public String localPath;
    public int groupId;
    /**
     * uuid is a further identifier, stored alongside the LitePal id and the two message ids.
     */
    public String uuid;

    public String displayName;
    public String thumbPath;
    public String thumbUrl;
    public String groupPhoto;
    public String groupName;

    /**
     * Give the direction of the translation held in extra.
     */
    public String sourceLang;
    public String targetLang;
    public String contentLanguage;
    public long messageId;
    public String md5;
    public String ext;
    public int toUserId;
}
