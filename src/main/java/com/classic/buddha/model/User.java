/*
 * Keeps the current user in one shared User object and mirrors its fields into key-value storage
 * through SharePreferceUtils. loginSuccess and setUserInfo replace the in-memory MUser and then
 * call saveData, which writes each field under a key constant and sets IS_LOGIN from userClassify.
 * logoutSuccess nulls the in-memory user and resets every stored key to an empty string, zero or
 * false. Callers reach the object only through getInstance.
 */
package com.classic.buddha.model;

import com.classic.buddha.utils.SharePreferceUtils;

/**
 * 用户信息
 */
@SuppressWarnings("ALL")
public class User {
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static User mUser;
    /**
     * Starts as an empty MUser with userClassify 0, but logoutSuccess sets it to null, so readers
     * must handle null after a logout.
     */
    public MUser userInfo = new MUser();

    //存文本数据
    public static final String USER_ID = "USER_ID";
    /**
     * The string values, not the constant names, are the storage keys; changing a value makes data
     * saved under the old key unreadable, e.g. USER_IMAGE is stored under "Photo".
     */
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PHONE = "USER_PHONE";
    public static final String USER_EMAIL = "userEmail";
    public static final String USER_ONLY_ID = "USER_ONLY_ID";
    public static final String USER_EXPIREDATE = "userExpireDate";
    public static final String USER_IMAGE = "Photo";
    public static final String UserClassify = "UserClassify";
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String USER_BALANCE = "userBalance";
    public static final String USER_SIGN = "user_sign";
    public static final String USER_ISMEMBER = "user_IsMember";
    public static final String USER_INVITECODE = "userInviteCode";
    public static final String USER_ACCOUNTTYPE = "userAccountType";
    public static final String USER_Down_EMAIL = "USER_Down_EMAIL";
    public static final String USER_INVITEURL= "UserInviteUrl";
    public static final String user_NumStudy = "userNumStudy";
    public static final String USER_LANGUAGE = "USER_LANGUAGE";

    //存bool值
    public final static String IS_LOGIN = "IS_LOGIN";


    /**
     * Lazily creates the single instance; the private constructor keeps other classes from making
     * another.
     */
    public static User getInstance() {
        if (mUser == null) {
            mUser = new User();
        }
        return mUser;
    }

    private User() {

    }

    //清除本地信息
    public void logoutSuccess() {
        // Clears every key saveData writes, plus USER_TOKEN, USER_SIGN and USER_INVITEURL, which
        // saveData never sets; strings become empty, ints 0 and IS_LOGIN false.
        userInfo = null;
        SharePreferceUtils.setString(USER_ID, "");
        SharePreferceUtils.saveInt(USER_ONLY_ID, 0);
        SharePreferceUtils.setString(user_NumStudy, "");
        SharePreferceUtils.setString(USER_TOKEN, "");
        SharePreferceUtils.saveBoolean(IS_LOGIN, false);
        SharePreferceUtils.setString(USER_NAME, "");
        SharePreferceUtils.setString(USER_IMAGE, "");
        SharePreferceUtils.setString(USER_EXPIREDATE, "");
        SharePreferceUtils.saveInt(UserClassify, 0);
        SharePreferceUtils.setString(USER_SIGN, "");
        SharePreferceUtils.setString(USER_EMAIL, "");
        SharePreferceUtils.setString(USER_Down_EMAIL, "");
        SharePreferceUtils.setString(USER_PHONE, "");
        SharePreferceUtils.setString(USER_LANGUAGE, "");
        SharePreferceUtils.setString(USER_INVITEURL, "");
        SharePreferceUtils.setString(USER_BALANCE, "");
        SharePreferceUtils.saveInt(USER_ISMEMBER, 0);
        SharePreferceUtils.setString(USER_INVITECODE, "");
        SharePreferceUtils.saveInt(USER_ACCOUNTTYPE, 0);
    }

    //保存本地信息
    public void loginSuccess(MUser user) {
        // Passing null stores null, and saveData then writes only IS_LOGIN false, leaving the
        // other keys as they were.
        userInfo = user;
        saveData();
    }
    //当用户数据改变的时候，调用此 把用户信息存储在本地
    public void setUserInfo(MUser user){
        // Same steps as loginSuccess: the whole MUser is replaced, so a partly filled object is
        // stored as it is, unset fields included.
        userInfo = user;
        saveData();
    }
    //刚进app的时候 获取用户的信息 设置默认数据
    private void getLocalData() {
        // Needs a non-null userInfo and always sets IS_LOGIN to false.
        SharePreferceUtils.setString(USER_ID, userInfo.userId);
        SharePreferceUtils.setString(USER_PHONE, userInfo.userPhoto);
        SharePreferceUtils.setString(USER_NAME, userInfo.userNick);
        SharePreferceUtils.setString(USER_IMAGE, userInfo.userInviteUrl);
        SharePreferceUtils.saveBoolean(IS_LOGIN, false);
    }
    private void saveData() {
        // The common fields are written whatever userClassify is; e.g. a user with userClassify 0
        // still gets USER_ID and USER_NAME stored, with IS_LOGIN false.
        if (userInfo != null) {
            // Concatenation turns a null userNumStudy into the text "null".
            SharePreferceUtils.setString(user_NumStudy, userInfo.userNumStudy + "");
            SharePreferceUtils.saveInt(USER_ONLY_ID,userInfo.chatUid);
            SharePreferceUtils.setString(USER_ID, userInfo.userId);
            SharePreferceUtils.setString(USER_IMAGE, userInfo.userPhoto);
            SharePreferceUtils.setString(USER_NAME, userInfo.userNick);
            SharePreferceUtils.saveInt(USER_ISMEMBER, userInfo.userIsMember);
            SharePreferceUtils.setString(USER_PHONE, userInfo.userPhone);
            SharePreferceUtils.setString(USER_INVITECODE, userInfo.userInviteCode);
            SharePreferceUtils.setString(USER_LANGUAGE, userInfo.userLanguage);
            // userAccountType is an Integer, so a null value throws NullPointerException on
            // unboxing here, after the earlier keys are already written.
            SharePreferceUtils.saveInt(USER_ACCOUNTTYPE, userInfo.userAccountType);
            SharePreferceUtils.setString(USER_EXPIREDATE, userInfo.userExpireDate);
            SharePreferceUtils.setString(USER_Down_EMAIL,userInfo.userDownloadEmail);
            SharePreferceUtils.setString(USER_Down_EMAIL,userInfo.userDownloadEmail);

            // Only a positive userClassify counts as logged in; e.g. 2 stores email, classify,
            // balance and IS_LOGIN true, while 0 skips those three keys, which keep their previous
            // values, and stores IS_LOGIN false.
            if (userInfo.userClassify > 0) {
                SharePreferceUtils.setString(USER_EMAIL, userInfo.userEmail);
                SharePreferceUtils.saveInt(UserClassify, userInfo.userClassify);
                SharePreferceUtils.setString(USER_BALANCE, userInfo.userBalance);
                SharePreferceUtils.saveBoolean(IS_LOGIN, true);//判断是否登陆的方式
            } else {
                SharePreferceUtils.saveBoolean(IS_LOGIN, false);
            }
        } else {
            SharePreferceUtils.saveBoolean(IS_LOGIN, false);
        }
    }
}
