/*
 * Holds two user records, a token and a URL together; toString prints all four, using
 * MUser.toString for the nested users.
 */
package com.classic.buddha.model;

public class BaseInfoModel {
    public MUser clientUser;
    public MUser appUserInfo;
    public String token;
    public String url;
    @Override
    public String toString() {
        return "BaseInfoModel{" +
                "clientUser=" + clientUser +
                ", appUserInfo=" + appUserInfo +
                ", token='" + token + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
