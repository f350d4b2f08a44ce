/*
 * Base request holding only a token string, inherited by the request types.
 */
package com.classic.buddha.ui.chat.model;

public class UserBaseReq {
    public String token;
}
