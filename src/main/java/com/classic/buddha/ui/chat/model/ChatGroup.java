/*
 * Persists one chat group for a given user through LitePal, with its members' ids and pinning
 * state. It is Serializable, so the whole object can be written out.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ChatGroup extends LitePalSupport implements Serializable {
    public long id;
    public int userId;
    public int groupId;                   //群组id
    public int groupManagerId;            //群管理
    public String groupName;             //群名称
    public String groupPhoto;            //群头像
    public int groupStatus;             //群状态
    public String createTime;            //创建时间
    public boolean isTop = false;
    /**
     * Recorded together with isTop, which defaults to false so a new group starts unpinned.
     */
    public long topCreateTime; //置顶创建时间
    public List<Integer> groupUserIds;  //群用户ids
}
