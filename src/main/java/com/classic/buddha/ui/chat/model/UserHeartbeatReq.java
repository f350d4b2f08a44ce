/*
 * Heartbeat request with no fields of its own; it carries only the inherited token.
 */
package com.classic.buddha.ui.chat.model;

public class UserHeartbeatReq extends UserBaseReq {
}
