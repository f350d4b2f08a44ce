/*
 * Chat response holding an answer or welcome text, the message and topic ids, and a page of
 * messages with their total count.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;
import java.util.List;

public class ChatMessageModel implements Serializable {

    public Integer messageId;
    public Integer topicId;
    public int total;
    public String chatWelcome;
    public String answer;
    public List<ChatMessage> rows;
}
