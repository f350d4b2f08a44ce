/*
 * Login request that adds user id, app type, login type, user type and platform to the token.
 */
package com.classic.buddha.ui.chat.model;

public class UserLoginReq extends UserBaseReq {
    public Integer uid;
    public String appType;
    public int loginType;
    public Integer userType; //用户类型
    public Integer platform; // 平台


}
