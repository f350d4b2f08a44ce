/*
 * Describes a user as seen by another user. It holds profile fields for both the user (uid) and
 * the friend (friendUid), a flag for whether they are friends, and friend-request state.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;

public class FriendUser implements Serializable {
    //是否是好友
    public boolean friend;
    public int type;
    public int uid;  //用户id
    public String userNick;     //用户昵称
    public String userPhoto;  //用户图像
    public String userCountry;    //所在国家
    public String userCity;   //所在城市
    public String userOrganization;   //所在组织
    public String userLanguage; //用户语言选择
    public int friendUid;  //用户id
    public String friendNick;     //用户昵称
    public String friendPhoto;  //用户图像
    public String friendCountry;    //所在国家
    public String friendOrg;   //所在组织

    /**
     * requester marks which side sent the request; requestStatus holds that request's state code.
     */
    public boolean requester;
    public int requestStatus;
    public String requestTime;
    public String requestRemark;
    public String respRemark;

}
