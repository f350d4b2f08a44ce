/*
 * Collects login and account request fields as public Strings, plus app metadata such as token,
 * type, version and language. The boxed sysType stays null unless it is set.
 */
package com.classic.buddha.ui.ask.model;

public class LoginBean {

    public String email;
    public String userEmail;
    public String userPassword;
    public String emailCode;

    public String userNick;
    public String userMark;
    public String userPhoto;
    public String uniquelyId;
    public Integer sysType;
    public String appIP;
    public String sign;
    public String appToken;
    public String appType;
    public String appVersion;
    public String loginType;
    public String languageId;
    public String userId;

    /**
     * Prints only the three fields declared right after email, leaving out email itself and every
     * profile and app field.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "userEmail='" + userEmail + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", emailCode='" + emailCode + '\'' +
                '}';
    }
}
