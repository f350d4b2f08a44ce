/*
 * Serializable per-language record for a person, the item type of PersonalDataReq.languageList.
 * Its four int fields default to 0, and the rest are Strings that start null.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class PersonalLanguage implements Serializable {
    public int personalLanguageId;
    public String personalCode;
    public String languageCode;
    public int languageState;
    public int personalId;
    /**
     * This field is also present on PersonalInfo; nothing here keeps the two in step.
     */
    public int personalMaritalStatus;
    public String personalCountry;
    public String personalProvince;
    public String personalCity;
    public String personalArea;
    public String personalAddress;
    public String personalEmail;
    public String personalMobile;
    public String personalSocialAccount;
    public String personalCareer;
    public String personalIntroduce;
    public String personalNativePlace;
    public String personalPhoto;//头像
    public String personalVideo;
    public String personalWebpage;
    public String personalTownship;
    public String createTime;
    public String updateTime;
}
