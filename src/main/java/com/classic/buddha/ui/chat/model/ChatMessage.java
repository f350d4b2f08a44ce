package com.classic.buddha.ui.chat.model;

import org.litepal.crud.LitePalSupport;

/**
 * Message row stored through LitePal; primitive fields default to 0 or false, while boxed ones
 * (messageId, width, height, duration, topicId) may be null.
 */
public class ChatMessage extends LitePalSupport {
    public long id;
    public String uuid;
    public long userId;
    public long sentTime; //发送时间
    public int msgType;  //文件类型
    public int chatMessageType; //消息类型
    public int sentStatus; //发送消息的状态
    public String userPhoto;
    public int messageSenderRole; //发送者角色
    public int messageQuestionId;  //消息原始问题id
    /**
     * Boxed, unlike messageQuestionId, so an unset id reads as null, not 0.
     */
    public Integer messageId;  //消息id
    public String messageContent;  //消息内容,问题
    public int messageStatus;  //消息状态
    public long messageEvaluation;
    public String contentLanguage;  //内容语言
    public String sourceLang;    //源语言
    public String targetLang;  //目标语言
    public String extra;    //翻译内容
    public String text;
    public String localPath;  //本地路径

    public Integer width;   // 宽度
    public Integer height;  // 高度
    public boolean compress; // 是否压缩
    public String thumbPath; //本地缩略图路径
    public Integer duration;  //持续时间

    public String createTime; //创建时间
    public String url;  //文件路径
    public String md5; //md5
    public String ext;
    public Integer topicId; //话题 id
    public String thumbUrl;

}
