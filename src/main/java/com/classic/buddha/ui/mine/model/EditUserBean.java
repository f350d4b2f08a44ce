/*
 * Holds a user's editable nickname, photo and email.
 */
package com.classic.buddha.ui.mine.model;

public class EditUserBean {
    public String userNick;
    public String userPhoto;
    public String userEmail;
}
