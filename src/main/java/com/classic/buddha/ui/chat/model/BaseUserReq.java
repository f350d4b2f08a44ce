/*
 * Envelope pairing a message type and command code with a chat request payload.
 */
package com.classic.buddha.ui.chat.model;

public class BaseUserReq {
    public int msgType;
    public int command;
    public UserChatReq data;
}
