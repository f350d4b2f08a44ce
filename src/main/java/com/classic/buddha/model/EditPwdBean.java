/*
 * Plain mutable holder grouping password fields with email and code fields.
 */
package com.classic.buddha.model;

public class EditPwdBean {
    public String userPassword;
    public String oldPwd;
    public String newPwd;

    public String userEmail;
    public String emailCode;
    public String email;
}
