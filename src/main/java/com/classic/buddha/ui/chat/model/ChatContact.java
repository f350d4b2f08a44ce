/*
 * Stores a contact or friend-request record through LitePal, and derives an index letter from a
 * name's pinyin so contacts can be grouped alphabetically.
 */
package com.classic.buddha.ui.chat.model;

import android.text.TextUtils;

import com.classic.buddha.utils.Cn2Spell;

import org.litepal.crud.LitePalSupport;

public class ChatContact extends LitePalSupport {

    public long id;
    public String uuid;
    public int userId;
    public int friendUid;
    public String friendNick;
    public String friendPhoto;
    public boolean requester;
    public int requestStatus;
    public String requestTime;
    public String requestRemark;
    public String respRemark;
    public boolean isSelect;//是否选中

    //用户 所在国家、所在组织
    public String friendCountry;
    public String friendOrg;
    public String friendLanguage;

    /**
     * Takes the first pinyin letter of the name and uppercases it. A name whose pinyin starts with
     * "z" gives "Z", a name starting with a non-letter gives "#", and a null or empty name gives
     * an empty string.
     */
    public String getFriendUser(String username) {
        if (!TextUtils.isEmpty(username)) {
            String userSpell = Cn2Spell.getPinYin(username).substring(0, 1).toUpperCase();
            if (userSpell.matches("[A-Z]")) {
                return userSpell;
            }else {
                return "#";
            }
        }
        return "";
    }
}
