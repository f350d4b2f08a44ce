/*
 * Describes a user as a row of FollowInfoData: identity, contact and chat ids, account type and
 * language, membership and expiry, follower count, favorite flag, free-or-paid status,
 * font-library level and a local follow flag.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;

public class FollowInfo implements Serializable{
    public String userId;
    public String userNick;
    public String userPhoto;

    public int userClassify;
    public String userBirthday;
    /** 用户当前excel数量 */
    public int income;
    public String userInviteCode;
    public String userEmail;
    public String userPhone;
    public String chatUid;//聊天控件的ID

    public String userOpenId;
    public String userToken;
    /** 账号类型: 1 excel 2 book */
    public int userAccountType;
    public String languageCode;
    /** 是否开通上传下载邮箱 */
    public String userDownloadEmail;
    /** 1. 是否超级会员 */
    public int userWay;
    /** 过期时间 */
    public String userExpireDate;
    /** 是否会员 */
    public int userIsMember;
    public int userFollowCount;
    /** 是否收藏 */
    public boolean like;
    /** 是否免费 1：免费 2：付费 默认2 */
    public int isFree;
    /** 字库级别 1000 2000 3000 4000 5000 6000 默认 3000 */
    public int fontLibrary;

    /**
     * Starts false and nothing here sets it, so it reflects a follow state only after other code
     * writes it.
     */
    public boolean follow = false;
}
