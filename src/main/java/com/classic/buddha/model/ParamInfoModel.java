/*
 * Plain holder of app configuration values: version data, several share and agreement strings,
 * notice text, a slogan and a withdrawal minimum. Version code and the minimum amount are strings,
 * while versionType, versionTag and versionAttitude are ints, so callers parse or compare them
 * differently.
 */
package com.classic.buddha.model;

public class ParamInfoModel {
    public String versionName;
    public String versionCode;
    public int versionType;
    public String helpCenter;
    public String privacyPolicy;
    public String renewalAgreement;
    public String articleShare;
    public String newsShare;
    public String wordShare;
    public String masterArticleShare;

    public String updateContent;
    public String versionUrl;
    public String isHomeConfig;
    public int versionTag;
    public String versionAppType;
    public String invitationRegister;
    public int versionAttitude;
    public String appNotice;
    public String downloadApp;
    public String bwcodePreviewShare;

    public String aboutUs;
    public String minWithdrawAmount;
    public String appSlogan;
}
