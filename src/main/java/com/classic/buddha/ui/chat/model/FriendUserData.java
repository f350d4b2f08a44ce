/*
 * Response wrapper that carries contacts in either rows or list.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;
import java.util.List;

public class FriendUserData implements Serializable {

    public List<ChatContact> rows;  //用于接口返回
    public List<ChatContact> list;  //用于接口返回
}
