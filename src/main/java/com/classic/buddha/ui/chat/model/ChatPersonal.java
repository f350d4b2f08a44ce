/*
 * LitePal-persisted record of a one-to-one conversation or request between userId and toUserId. It
 * holds both sides' nickname and photo, request remarks and pinning state.
 */
package com.classic.buddha.ui.chat.model;

import org.litepal.crud.LitePalSupport;

public class ChatPersonal extends LitePalSupport {
    public long id;
    public String uuid;
    public long createTime;
    public int requestStatus;
    public String requestTime;
    public String NickName;
    public int toUserId;
    public String toNickName;
    public int userId;
    public String toUserPhoto;
    public String userPhoto;
    /**
     * Defaults to unpinned; topCreateTime records when the pin was set.
     */
    public boolean isTop = false;
    public String requestRemark;
    public String respRemark;
    public long topCreateTime; //置顶创建时间
}
