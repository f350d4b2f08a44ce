/*
 * Plain mutable record of one user's account data, mostly strings, with counts, dates and balances
 * also kept as text. User keeps one instance in memory and copies chosen fields into local
 * storage. The Chinese field comments mark the per-app limits.
 */
package com.classic.buddha.model;

public class MUser {


    public String userId;
    public String userSource;
    public String userMark;
    public String userEmail;
    public String userPassword;
    public String searchValue;
    public String userWay;
    /**
     * User.saveData treats any value above 0 as a logged-in account, and only then stores email,
     * balance and this value.
     */
    public int userClassify;
    public String userPhoto;
    public String userNick;
    public String userNumStudy;
    public String userNumPoems;
    public String userExpireDate;
    public String userState;
    public String createTime;
    public String userPhase;
    public String userInviteId;
    public String userInviteCode;
    public String userInviteUrl;
    public String userBalance;
    public String userBalanceWithdraw;
    public String userBalanceFreeze;
    /**
     * 离线app的数量
     */
    public String userOfflineNum;
    /**
     * app每天搜索词次数
     */
    public String timesEverydaySearchWord;
    /**
     * app每天查看MP3次数
     */
    public String timesEverydayLookMp3;
    /**
     * app名称
     */
    public String appType;
    public int id;
    public String userPhone;
    /**
     * Boxed Integer, so unlike the int fields it can be null; User.saveData unboxes it.
     */
    public Integer userAccountType;
    public String userDownloadEmail;
    /**
     * User.saveData does not write this field to storage.
     */
    public String userToken;
    public String userLanguage;
    /**
     * Stored by User as an int under USER_ISMEMBER; logout resets it to 0.
     */
    public int userIsMember;
    /**
     * Stored by User under the USER_ONLY_ID key.
     */
    public int chatUid;

    /**
     * Prints userId through appType; id, userPhone, userAccountType, userDownloadEmail, userToken,
     * userLanguage, userIsMember and chatUid are left out, and null fields print as null.
     */
    @Override
    public String toString() {
        return "MUser{" +
                "userId='" + userId + '\'' +
                ", userSource='" + userSource + '\'' +
                ", userMark='" + userMark + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", searchValue='" + searchValue + '\'' +
                ", userWay=" + userWay +
                ", userClassify=" + userClassify +
                ", userPhoto='" + userPhoto + '\'' +
                ", userNick='" + userNick + '\'' +
                ", userNumStudy=" + userNumStudy +
                ", userNumPoems=" + userNumPoems +
                ", userExpireDate=" + userExpireDate +
                ", userState=" + userState +
                ", createTime=" + createTime +
                ", userPhase=" + userPhase +
                ", userInviteId=" + userInviteId +
                ", userInviteCode='" + userInviteCode + '\'' +
                ", userInviteUrl='" + userInviteUrl + '\'' +
                ", userBalance=" + userBalance +
                ", userBalanceWithdraw=" + userBalanceWithdraw +
                ", userBalanceFreeze=" + userBalanceFreeze +
                ", userOfflineNum=" + userOfflineNum +
                ", timesEverydaySearchWord=" + timesEverydaySearchWord +
                ", timesEverydayLookMp3=" + timesEverydayLookMp3 +
                ", appType='" + appType + '\'' +
                '}';
    }
}
