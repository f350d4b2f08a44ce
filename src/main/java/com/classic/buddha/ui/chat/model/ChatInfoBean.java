/*
 * Parameters for a chat call: the question, the topic, an optional attached file, a message rating
 * and paging values.
 */
package com.classic.buddha.ui.chat.model;

import java.io.File;

public class ChatInfoBean {
    public long timestamp;
    public Integer messageId;
    public String question;
    public long topicId;
    public String topicName;
    public String extData;
    public File file;
    public Integer messageEvaluation; //消息评价
    /**
     * Paging fields are boxed, so they stay null when unset.
     */
    public Integer pageNum;  //第几页
    public Integer pageSize; //每页数量
    //话题类型
    public Integer topicType;
}
