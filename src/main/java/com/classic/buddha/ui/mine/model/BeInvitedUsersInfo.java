/*
 * Holds one invited user's record as a flat set of public fields: account details, invitation
 * data, balances, usage counters and the fields of an income entry. Numeric fields are boxed
 * Integers, so a field absent from the source stays null rather than zero. toString renders every
 * field in declaration order.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;

public class BeInvitedUsersInfo implements Serializable {
    public String searchValue;
    public String createBy;
    /**
     * createTime, updateTime and userExpireDate stay strings. Nothing here parses them, so their
     * format is whatever the source sent.
     */
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    /**
     * Boxed, like every numeric field here, so code that reads it as an int must check for null
     * first.
     */
    public Integer id;
    public String userId;
    public String userSource;
    public String userMark;
    public String userEmail;
    public String userPhone;
    public String userPassword;
    public Integer userWay;
    public Integer userClassify;
    public Integer userClassifyLevel;
    public Integer userClassifyTime;
    public String userPhoto;
    public String userNick;
    public String userPhase;
    public Integer userNumStudy;
    public Integer userNumPoems;
    public String userExpireDate;
    public Integer userState;
    public String userOpenId;
    public String userToken;
    public Integer userPushType;
    public String userPushToken;
    public String userInviteId;
    public String userInviteCode;
    public String userInviteUrl;
    /**
     * This is an Integer, while BeInvitedUsersInfos and BeInvitedUsersModel carry their
     * userBalance as a String, so values moved between them need conversion.
     */
    public Integer userBalance;
    public Integer userBalanceWithdraw;
    public Integer userBalanceFreeze;
    public Integer userOfflineNum;
    public Integer userProxy;
    public Integer agencyId;
    public String appType;
    public String currentApkVersion;
    public Integer timesLookKeywork;
    public Integer timesEverydayLookMp3;
    public Integer timesEverydaySearchWord;
    public Integer scoreNum;
    public Integer incomeId;
    public String incomeName;
    public String incomeContent;
    public Integer incomeBalance;
    public Integer incomeChange;
    public Integer incomeClassify;
    public Integer incomeClassifyId;

    /**
     * Overrides Object.toString. A new field is not picked up automatically and must be appended
     * here to appear in the output.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are printed bare, so a null string
        // shows as 'null' and a null Integer as null. The concatenation never throws on null
        // fields.
        return "BeInvitedUsersInfo{" +
                "searchValue='" + searchValue + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", remark='" + remark + '\'' +
                ", id=" + id +
                ", userId='" + userId + '\'' +
                ", userSource='" + userSource + '\'' +
                ", userMark='" + userMark + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", userWay=" + userWay +
                ", userClassify=" + userClassify +
                ", userClassifyLevel=" + userClassifyLevel +
                ", userClassifyTime=" + userClassifyTime +
                ", userPhoto='" + userPhoto + '\'' +
                ", userNick='" + userNick + '\'' +
                ", userPhase='" + userPhase + '\'' +
                ", userNumStudy=" + userNumStudy +
                ", userNumPoems=" + userNumPoems +
                ", userExpireDate='" + userExpireDate + '\'' +
                ", userState=" + userState +
                ", userOpenId='" + userOpenId + '\'' +
                ", userToken='" + userToken + '\'' +
                ", userPushType=" + userPushType +
                ", userPushToken='" + userPushToken + '\'' +
                ", userInviteId='" + userInviteId + '\'' +
                ", userInviteCode='" + userInviteCode + '\'' +
                ", userInviteUrl='" + userInviteUrl + '\'' +
                ", userBalance=" + userBalance +
                ", userBalanceWithdraw=" + userBalanceWithdraw +
                ", userBalanceFreeze=" + userBalanceFreeze +
                ", userOfflineNum=" + userOfflineNum +
                ", userProxy=" + userProxy +
                ", agencyId=" + agencyId +
                ", appType='" + appType + '\'' +
                ", currentApkVersion='" + currentApkVersion + '\'' +
                ", timesLookKeywork=" + timesLookKeywork +
                ", timesEverydayLookMp3=" + timesEverydayLookMp3 +
                ", timesEverydaySearchWord=" + timesEverydaySearchWord +
                ", scoreNum=" + scoreNum +
                ", incomeId=" + incomeId +
                ", incomeName='" + incomeName + '\'' +
                ", incomeContent='" + incomeContent + '\'' +
                ", incomeBalance=" + incomeBalance +
                ", incomeChange=" + incomeChange +
                ", incomeClassify=" + incomeClassify +
                ", incomeClassifyId=" + incomeClassifyId +
                '}';
    }
}
