/*
 * Plain holder of sign-up fields, including password and confirmation, invite code, role and a
 * captcha code with its uuid.
 */
package com.classic.buddha.model;

public class RegisteredBean  {
    public String userEmail;
    public String userPassword;
    public String userPasswordconfirm;
    public String userNick;
    public String userInviteCode;
    public String userRole;
    public String userZipPwd;
    public String captchaCode;
    public String captchaUuid;
    /**
     * Prints only email, both password fields, nick and invite code; role, zip password and the
     * captcha fields are left out.
     */
    @Override
    public String toString() {
        return "RegisteredBean{" +
                "userEmail='" + userEmail + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", userPasswordconfirm='" + userPasswordconfirm + '\'' +
                ", userNick='" + userNick + '\'' +
                ", userInviteCode='" + userInviteCode + '\'' +
                '}';
    }
}
