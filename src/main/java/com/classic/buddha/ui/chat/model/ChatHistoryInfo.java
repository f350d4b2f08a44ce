/*
 * Summary of one past conversation topic: its id, name, status, subtitle, creation time and owning
 * user.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;

public class ChatHistoryInfo implements Serializable {
    public String createTime;
    public String subTitle;
    public Integer topicId;
    public String topicName;
    public Integer topicStatus;
    public int userClassifyLevel;
    public String userId;
}
