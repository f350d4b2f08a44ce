/*
 * One page of chat history entries, with the overall entry count in total.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;
import java.util.List;

public class ChatHistoryData implements Serializable {
    public int total;  //总数
    public List<ChatHistoryInfo> rows;
}
