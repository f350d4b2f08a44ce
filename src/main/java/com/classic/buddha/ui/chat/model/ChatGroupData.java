/*
 * Response shape for group queries: either one group's details as strings with its member list, or
 * a set of groups in rows or list.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;
import java.util.List;

public class ChatGroupData implements Serializable {
    public String groupId;                   //群组id
    public String groupManagerId;            //群管理
    public String groupName;             //群名称
    public String groupPhoto;            //群头像
    public String groupStatus;             //群状态
    public List<FriendUser> userList;  //群组成员
    public String createTime;            //创建时间
    /**
     * Both rows and list carry ChatGroup lists; which one is filled depends on the response
     * received.
     */
    public List<ChatGroup> rows;
    public List<ChatGroup> list;
}
