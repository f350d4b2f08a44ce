/*
 * Static helpers over LitePal tables that store single-chat messages, group messages,
 * friend-request and chat entries, contacts and groups. Every query and most saves are scoped to
 * the current user, whose id is read from SharePreferceUtils under "USER_ONLY_ID" (0 if unset).
 * The message-saving methods copy fields out of an incoming UserChatReq into a new row and first
 * check for an existing row with the same messageId, so a repeated delivery is not stored twice.
 * The other save methods always insert a new row.
 */
package com.classic.buddha.dao;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.util.GsonUtils;

import com.classic.buddha.ui.chat.model.ChatContact;
import com.classic.buddha.ui.chat.model.ChatGroup;
import com.classic.buddha.ui.chat.model.ChatMessage;
import com.classic.buddha.ui.chat.model.ChatPersonal;
import com.classic.buddha.ui.chat.model.FriendUser;
import com.classic.buddha.ui.chat.model.GroupMessage;
import com.classic.buddha.ui.chat.model.Message;
import com.classic.buddha.ui.chat.model.UserChatReq;
import com.classic.buddha.ui.chat.normal.CommandEnum;
import com.classic.buddha.utils.SharePreferceUtils;

import java.util.List;

import org.litepal.LitePal;

public class DaoUtils {

    /**
     * Returns the first single-chat message matching uuid, current user and peer, or null if none;
     * no order is applied, so which of several matches comes first is not fixed.
     */
    public static Message getChatUserMessage(String uuid, int toUserId) {
        // LitePal placeholders take strings, so the int ids are turned into text by appending "";
        // an unset user id becomes "0".
        List<Message> messages = LitePal.where("uuid = ? and userId =? and toUserId =?", uuid,
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "", toUserId + "").find(Message.class);

        if (messages != null && messages.size() != 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * 根据消息ID查询是否存在数据库
     */
    public static boolean getChatUserMessageIsSave(String messageId) {
        // True when the current user already has a Message row with this messageId;
        // saveChatUserMesaage relies on it to skip duplicates.
        List<Message> messages = LitePal.where("userId = ? and messageId = ?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "", messageId).find(Message.class);

        if (messages != null && messages.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * 保存聊天消息
     */
    public static boolean saveChatUserMesaage(UserChatReq userChatReq, int chatMsgType) {
        boolean result = false;
        ChatMessage chatMessage = userChatReq.chatMessage;
        Message message = new Message();
        message.uuid = userChatReq.uuid;
        // Every row saved here gets senderId "LEFT" and sentStatus 3, whatever the request
        // carries.
        message.senderId = "LEFT";
        message.chatMessageType = userChatReq.chatMessageType;//消息类型: 文本,图片,语音
        message.msgType = chatMsgType;
        message.sentStatus = 3;
        message.messageId = userChatReq.messageId;
        message.sourceLang = userChatReq.sourceLang;
        message.targetLang = userChatReq.targetLang;
        message.fromNick = userChatReq.fromNick;
        message.userPhoto = userChatReq.fromPhoto;
        message.sentTime = System.currentTimeMillis();

        // Sender and recipient are swapped into the row: toUserId holds the sender and userId the
        // recipient. getChatUserMessage can then find it by current user and peer, as long as the
        // recipient equals the stored USER_ONLY_ID.
        message.toUserId = userChatReq.from;
        message.userId = userChatReq.to;

        // Only types 0, 1 and 2 fill content fields, and each of those branches dereferences
        // chatMessage. Any other type saves a row with the common fields only.
        if(userChatReq.chatMessageType == 0) {
            message.content = chatMessage.text;

            // The translated text is kept only when present and non-empty; otherwise
            // contentLanguage stays at its default.
            if(userChatReq.targetLangMessage != null
                    && !TextUtils.isEmpty(userChatReq.targetLangMessage.text)) {
                message.contentLanguage = userChatReq.targetLangMessage.text;
            }
        } else if (userChatReq.chatMessageType == 1) {

            message.width = chatMessage.width;
            message.height = chatMessage.height;
            // The url is kept as thumbPath for images, while the voice branch stores the same url
            // field as localPath.
            message.thumbPath = chatMessage.url;
            message.compress = true;
        } else if (userChatReq.chatMessageType == 2) {
            message.localPath = chatMessage.url;
            message.duration = chatMessage.duration;
        }

        // If a row with this messageId already exists, result is true without saving. So true
        // means stored now or already stored, and false only comes from a failed save().
        result = getChatUserMessageIsSave(userChatReq.messageId + "");
        if(!result) {
            result = message.save();
        }
        return result;
    }

    /**
     * Group counterpart of getChatUserMessage: first row matching uuid, current user and group id,
     * or null.
     */
    public static GroupMessage getChatUserGroupMessage(String uuid, int toGroupId) {
        List<GroupMessage> messages = LitePal.where("uuid = ? and userId =? and groupId =?", uuid,
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "", toGroupId + "").find(GroupMessage.class);

        if (messages != null && messages.size() != 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * 保存聊天群消息
     */
    public static boolean saveChatGroupMesaage(UserChatReq userChatReq, int chatMsgType) {
        boolean result = false;
        ChatMessage chatMessage = userChatReq.chatMessage;
        GroupMessage message = new GroupMessage();
        message.uuid = userChatReq.uuid;
        message.senderId = "LEFT";
        message.chatMessageType = userChatReq.chatMessageType;//消息类型: 文本,图片,语音
        message.msgType = chatMsgType;
        message.sentStatus = 3;
        message.messageId = userChatReq.messageId;
        message.sourceLang = userChatReq.sourceLang;
        // Unlike single chat, the server's createTime is used when supplied, falling back to the
        // local clock only when it is null.
        if(userChatReq.createTime != null) {
            message.sentTime = userChatReq.createTime.getTime();
        } else {
            message.sentTime = System.currentTimeMillis();
        }


        message.toUserId = userChatReq.from;
        message.fromNick = userChatReq.fromNick;
        message.fromPhoto = userChatReq.fromPhoto;

        // Here `to` is the group id, so the row's owner comes from preferences instead of from the
        // request.
        message.groupId = userChatReq.to;
        message.userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);
        message.groupName = userChatReq.groupName;
        message.groupPhoto = userChatReq.groupPhoto;
        if(userChatReq.chatMessageType == 0) {
            message.content = chatMessage.text;

            if(userChatReq.targetLangMessage != null
                    && !TextUtils.isEmpty(userChatReq.targetLangMessage.text)) {
                message.contentLanguage = userChatReq.targetLangMessage.text;
            }
        } else if (userChatReq.chatMessageType == 1) {

            message.width = chatMessage.width;
            message.height = chatMessage.height;
            message.thumbPath = chatMessage.url;
            message.compress = true;
        } else if (userChatReq.chatMessageType == 2) {
            message.localPath = chatMessage.url;
            message.duration = chatMessage.duration;
        }

        // Same de-duplication rule as for single chat, checked against the GroupMessage table.
        result = getChatGroupMessageIsSave(userChatReq.messageId + "");
        if(!result) {
            result = message.save();
        }
        return result;
    }

    public static boolean getChatGroupMessageIsSave(String messageId) {
        // Unlike getChatUserMessageIsSave, the result list is not null-checked before size().
        return LitePal.where("userId = ? and messageId = ?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "", messageId).find(GroupMessage.class).size() != 0;
    }

    /**
     * 保存好友请求列表
     */
    public static boolean saveChatPersonal(UserChatReq userChatReq, int code) {
        ChatPersonal chatPersonal = new ChatPersonal();
        // The code decides which side counts as the owner. REQUEST_ADD_FRIEND keeps `from` as
        // userId, while ACCEPT_FRIEND_REQUESTS and CHAT put `to` there. Any other code leaves both
        // sides unset and saves only the request fields.
        if(code == CommandEnum.REQUEST_ADD_FRIEND.getCode()) {//代表是自己请求添加对方为好友
            chatPersonal.userId = userChatReq.from;
            chatPersonal.NickName = userChatReq.fromNick;
            chatPersonal.userPhoto = userChatReq.fromPhoto;

            chatPersonal.toUserId = userChatReq.to;
            chatPersonal.toNickName = userChatReq.toNick;
            chatPersonal.toUserPhoto = userChatReq.toPhoto;
        } else if(code == CommandEnum.ACCEPT_FRIEND_REQUESTS.getCode()) {
            chatPersonal.userId = userChatReq.to;
            chatPersonal.NickName = userChatReq.toNick;
            chatPersonal.userPhoto = userChatReq.toPhoto;

            chatPersonal.toUserId = userChatReq.from;
            chatPersonal.toNickName = userChatReq.fromNick;
            chatPersonal.toUserPhoto = userChatReq.fromPhoto;
        } else if(code == CommandEnum.CHAT.getCode()) {
            chatPersonal.userId = userChatReq.to;
            // For CHAT, the owner's nick and photo come from preferences, not from the request.
            chatPersonal.NickName = SharePreferceUtils.getString("USER_NAME");
            chatPersonal.userPhoto = SharePreferceUtils.getString("Photo");

            chatPersonal.toUserId = userChatReq.from;
            chatPersonal.toNickName = userChatReq.fromNick;
            chatPersonal.toUserPhoto = userChatReq.fromPhoto;
        }

        // Null requestTime and remarks leave the defaults in place; requestStatus is always
        // copied.
        if(userChatReq.requestTime != null) {
            chatPersonal.requestTime = userChatReq.requestTime;
        }
        chatPersonal.requestStatus = userChatReq.requestStatus;
        if(userChatReq.requestRemark != null) {
            chatPersonal.requestRemark = userChatReq.requestRemark;
        }
        if(userChatReq.respRemark != null) {
            chatPersonal.respRemark = userChatReq.respRemark;
        }
        // The local save time feeds the last sort key in getChatPersonalMessages.
        chatPersonal.createTime = System.currentTimeMillis();

        // There is no duplicate check, so each call inserts another row, even for the same pair of
        // users.
        boolean result = chatPersonal.save();

        XLog.e("-----chatPersonal>>>>>" + GsonUtils.objectToString(chatPersonal));
        return result;
    }

    /**
     * 保存好友请求列表
     */
    public static void saveChatPersonal2(FriendUser friendUser, int code) {
        // Only CHAT fills the two user sides. The request fields below are copied as they are,
        // nulls included, and the save result is discarded.
        ChatPersonal chatPersonal = new ChatPersonal();
        int userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);
        if (code == CommandEnum.CHAT.getCode()) {
            String nickName = SharePreferceUtils.getString("USER_NAME");
            String photo = SharePreferceUtils.getString("Photo");
            chatPersonal.userId = userId;
            chatPersonal.NickName = nickName;
            chatPersonal.userPhoto = photo;

            chatPersonal.toUserId = friendUser.uid;
            chatPersonal.toNickName = friendUser.userNick;
            chatPersonal.toUserPhoto = friendUser.userPhoto;
        }

        chatPersonal.requestTime = friendUser.requestTime;
        chatPersonal.requestStatus = friendUser.requestStatus;
        chatPersonal.requestRemark = friendUser.requestRemark;
        chatPersonal.respRemark = friendUser.respRemark;
        chatPersonal.createTime = System.currentTimeMillis();

        chatPersonal.save();
    }

    /**
     * 获取全部个人消息
     */
    public static List<ChatPersonal> getChatPersonalMessages() {
        // Pinned entries come first (isTop desc), then by topCreateTime and then createTime,
        // newest first. The list may be empty, since the following if does nothing.
        List<ChatPersonal> messages = LitePal.where("userId =?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "")
                .order("isTop desc,topCreateTime desc, createTime desc").find(ChatPersonal.class);
        if (messages != null && messages.size() != 0) {

        }
        return messages;
    }

    public static List<ChatPersonal> getChatPeopleMessages(int toUserId) {
        // Returns null rather than an empty list when the current user has no entry for this peer,
        // so callers must null-check.
        List<ChatPersonal> messages = LitePal.where("userId =? and toUserId =?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "", toUserId + "").find(ChatPersonal.class);
        if (messages != null && messages.size() != 0) {

            return messages;
        }
        return null;
    }

    /**
     * 更新联系人
     */
    public static void updateChatContact(UserChatReq userChatReq, int code) {
        // The owner is always the current user. The friend is `to` for REQUEST_ADD_FRIEND and
        // `from` for ACCEPT_FRIEND_REQUESTS; any other code saves a contact without friend fields.
        // Nothing prevents duplicate contacts.
        ChatContact chatContact = new ChatContact();
        chatContact.userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);
        if(code == CommandEnum.REQUEST_ADD_FRIEND.getCode()) {//代表是自己请求添加对方为好友
            chatContact.friendUid= userChatReq.to;
            chatContact.friendNick= userChatReq.toNick;
            chatContact.friendPhoto= userChatReq.toPhoto;
        } else if(code == CommandEnum.ACCEPT_FRIEND_REQUESTS.getCode()) {
            chatContact.friendUid= userChatReq.from;
            chatContact.friendNick= userChatReq.fromNick;
            chatContact.friendPhoto= userChatReq.fromPhoto;
        }
        chatContact.save();
    }

    public static List<ChatContact> getChatContactList() {
        // All contacts of the current user in no set order; the list may be empty.
        List<ChatContact> chatContactList = LitePal.where("userId =?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "").find(ChatContact.class);
        if (chatContactList != null && chatContactList.size() != 0) {

        }
        return chatContactList;
    }

    /**
     * 创建聊天组
     */
    public static void createChatGroup(UserChatReq userChatReq) {
        ChatGroup chatGroup = new ChatGroup();
        // Reads userChatReq.group directly, so a request without a group throws here. createTime
        // is stored as a string of epoch milliseconds.
        ChatGroup tmp = userChatReq.group;
        chatGroup.userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);
        chatGroup.groupName= tmp.groupName;
        chatGroup.groupId= tmp.groupId;
        chatGroup.groupPhoto= tmp.groupPhoto;
        chatGroup.groupManagerId= tmp.groupManagerId;
        chatGroup.createTime = System.currentTimeMillis() + "";
        chatGroup.save();
    }

    /**
     * Same as createChatGroup but takes the group itself. Only its name, id, photo and manager id
     * are copied, while userId and createTime are set afresh.
     */
    public static void createChatGroup2(ChatGroup tmp) {
        ChatGroup chatGroup = new ChatGroup();
        chatGroup.userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);
        chatGroup.groupName= tmp.groupName;
        chatGroup.groupId= tmp.groupId;
        chatGroup.groupPhoto= tmp.groupPhoto;
        chatGroup.groupManagerId= tmp.groupManagerId;
        chatGroup.createTime = System.currentTimeMillis() + "";
        chatGroup.save();
    }

    public static List<ChatGroup> getChatGroupList() {
        // Uses the same pinned-first ordering as getChatPersonalMessages.
        List<ChatGroup> messages = LitePal.where("userId =?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "")
                .order("isTop desc,topCreateTime desc, createTime desc").find(ChatGroup.class);
        if (messages != null && messages.size() != 0) {

        }
        return messages;
    }

    public static List<ChatGroup> getChatGroupMessages(int groupId) {
        // Rows for one group of the current user. The list is returned even when empty, unlike
        // getChatPeopleMessages, which returns null.
        List<ChatGroup> messages = LitePal.where("userId =? and groupId =?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0) + "", groupId + "").find(ChatGroup.class);
        if (messages != null && messages.size() != 0) {

        }
        return messages;
    }
}
