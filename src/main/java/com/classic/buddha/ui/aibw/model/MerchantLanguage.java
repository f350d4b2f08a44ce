/*
 * Serializable per-language text and media record for a merchant, the item type of
 * MerchantDataReq.languageList. Every field is a String except the boxed id and state, so all
 * fields start null.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class MerchantLanguage implements Serializable {
    public Integer merchantLanguageId;
    public String merchantCode;
    public String languageCode;
    public String languageName;
    public String merchantForeignLanguageName;
    /**
     * Boxed, so an unset state is null, not 0.
     */
    public Integer languageState;
    public String merchantImage;
    public String merchantBlurb;
    public String merchantLogo;
    public String merchantNews;
    public String merchantVideo;
    public String merchantDesc;
    public String merchantHeadquartersName;
    public String merchantValidDate;
    /**
     * The city, province, country and area here go with merchantAddress. The same four with a Work
     * prefix go with merchantWorkAddress.
     */
    public String merchantCity;
    public String merchantProvince;
    public String merchantCountry;
    public String merchantArea;
    public String merchantAddress; // 注册地址
    public String merchantWorkCity;
    public String merchantWorkProvince;
    public String merchantWorkCountry;
    public String merchantWorkArea;
    public String merchantWorkAddress; // 办公地址
    public String merchantLandlineTelephone;
    public String merchantMobilePhone;
    public String merchantEmail;
    public String merchantWebsite; // 官网
    public String merchantSocializeAccounts; // 社交账号
    public String merchantBlurbMp3; // 简述音频
    public String merchantNewsMp3; // 新闻简报音频
    public String merchantDescMp3; // 公司简介音频

    /**
     * Three introduction texts declared on one line; each one starts null.
     */
    public String merchantFounderIntroduce, merchantFunctionIntroduce, merchantIncumbentDirectorIntroduce;

    public String createTime;
    public String updateTime;

}
