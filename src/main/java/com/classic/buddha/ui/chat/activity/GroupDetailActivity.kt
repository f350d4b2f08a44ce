/*
 * Shows the members of one chat group in a five-column grid. If the signed-in user manages the
 * group, it also lets them dissolve the group and add or remove members. initData reads the group
 * and manager ids from intent extras and sets isMineGroup before building the adapter, because the
 * adapter takes that flag when it is built. The presenter's fetch comes back through
 * getGroupDetailSuccess, and socket events tagged "USER_CHAT" either refetch the members or close
 * the screen. modelList holds the real members, while groupList is what the grid shows: modelList
 * plus, for the manager, two empty FriendUser entries.
 */
package com.classic.buddha.ui.chat.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.adapter.GroupDetailAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.ChatGroupData
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.ui.chat.model.FriendUserData
import com.classic.buddha.ui.chat.model.MsgModel
import com.classic.buddha.ui.chat.model.UserChatReq
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.normal.MsgTypeEnum
import com.classic.buddha.ui.chat.present.GroupDetailAP
import com.classic.buddha.utils.SharePreferceUtils

import kotlinx.android.synthetic.main.activity_group_detail.*

class GroupDetailActivity : XActivity<GroupDetailAP>() ,View.OnClickListener{
    override fun newP(): GroupDetailAP = GroupDetailAP()
    // Group id from the "ID" extra. It is 0 when the extra is absent and is sent with every fetch
    // and dissolve request.
    private var groupId:Int = 0
    private var groupManagerId:Int = 0
    // Must be decided before initAdapter runs, since GroupDetailAdapter receives it at
    // construction. Both list rebuilds also read it to decide whether to append the two extra
    // entries.
    private var isMineGroup:Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_group_detail
    }
    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this,null,true,1)
        uiTitle.setBackImageVisiale(true)
        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageView(R.mipmap.ic_back_black)
        uiTitle.setOnBackImageClickListener {
            onBackPressed()
        }
        groupId = intent.getIntExtra("ID",0)
        groupManagerId = intent.getIntExtra("IDS",0)
        XLog.e("----groupManagerId->>>>$groupManagerId")
        XLog.e("----USER_ONLY_ID->>>>${SharePreferceUtils.getInt("USER_ONLY_ID",0)}")
        // Both sides default to 0, so a missing "IDS" extra together with a missing stored user id
        // counts as the user's own group.
        if (groupManagerId ==SharePreferceUtils.getInt("USER_ONLY_ID",0)){
            isMineGroup = true
            //是我自己的群
            tvDelete.visibility = View.VISIBLE
            tvDelete.text = App.getInstance().loaclLanguage.global_delte
        }else{
            isMineGroup = false
            tvDelete.visibility = View.GONE
        }
        // The adapter has to exist before the fetch, because the success callback and event
        // handler dereference mAdapter.
        initAdapter()
        p.getGroupDetail(groupId)
        tvDelete.setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        when(v?.id){
            R.id.tvDelete->{
                deleteGroup()
            }
        }
    }

    // Sends a dissolve-group request over the chat channel. The reply comes back later as a
    // "USER_CHAT" event, which closes this screen when its groupId matches.
    private fun deleteGroup() {
        val model = MsgModel<Any>()
        model.command = CommandEnum.DISSOLUTION_GROUP_PERSION.code
        model.msgType = MsgTypeEnum.REQUEST.code
        val data = UserChatReq()
        data.groupId = groupId
        // With no channel the request is dropped without any feedback.
        if (channel ==null) return
        data.token = SharePreferceUtils.getString("CHAT_TOKEN")
        model.data = data
        channel.writeAndFlush(model)
    }

    // Passed by reference to the adapter, so clearing it and refilling it changes what the grid
    // holds.
    private val groupList = mutableListOf<FriendUser>()
    private var mAdapter: GroupDetailAdapter? = null

    private fun initAdapter() {
        val layoutManager = GridLayoutManager(this, 5)
        mRecyclerView.layoutManager = layoutManager
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = GroupDetailAdapter(groupList,isMineGroup)
        mRecyclerView.adapter = mAdapter
        // The "add" and "close" types both open UpdateGroupActivity with the current members as
        // JSON under "ID", the group id under "IDS" and the type under "TYPE". Any other type is
        // ignored.
        mAdapter!!.setListener(object : SimpleListener<String>(){
            override fun onClick(position: Int, type: String) {
                if (type.equals("add")) {
                    val data = FriendUserData()
                    data.list = updateGroupInChatContact()
                    Router.newIntents(context).to(UpdateGroupActivity::class.java)
                        .putString("ID",GsonUtils.objectToString(data))
                        .putInt("IDS",groupId)
                        .putString("TYPE","add").launch()
                }
                else if (type.equals("close")) {
                    val data = FriendUserData()
                    data.list = updateGroupInChatContact()
                    Router.newIntents(context).to(UpdateGroupActivity::class.java)
                        .putString("ID",GsonUtils.objectToString(data))
                        .putInt("IDS",groupId)
                        .putString("TYPE","close").launch()
                }
            }
        })
    }

    // Both lists are cleared on the calling thread, and the refill is posted to the UI thread. For
    // example, three members in a group the user manages give 3 + 2 = 5 grid cells. A null
    // userList leaves only the two extra entries, or nothing for a non-manager.
    fun getGroupDetailSuccess(chatGroupData: ChatGroupData) {
        groupList.clear()
        modelList.clear()
        runOnUiThread {
            if (chatGroupData.userList != null) {
                modelList.addAll(chatGroupData.userList)
                groupList.addAll(modelList)
            }
            if (isMineGroup) {
                //是我自己的群
                val model = FriendUser()
                groupList.add(model)
                val closemodel = FriendUser()
                groupList.add(closemodel)
            }
            mAdapter!!.setNewData(groupList)
        }
    }

    private var modelList = mutableListOf<FriendUser>()
    // Maps each real member to a ChatContact, copying only uid, nickname and photo. It returns an
    // empty list rather than null when there are no members.
    private fun updateGroupInChatContact(): MutableList<ChatContact>? {
        val chatList = mutableListOf<ChatContact>()
        if (modelList == null || modelList.size == 0) return chatList
        for (model in modelList) {
            val chatContact = ChatContact()
            chatContact.friendUid = model.uid
            chatContact.friendNick = model.userNick
            chatContact.friendPhoto = model.userPhoto
            chatList.add(chatContact)
        }
        return chatList
    }

    // Handles "SELECT_GROUP", which replaces the members with a selection payload, and
    // "USER_CHAT", which handles chat server replies. Other tags are ignored.
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("SELECT_GROUP", eventBusModel.tag)) {
            val data = eventBusModel.data
            val friendUserData: FriendUserData = GsonUtils.getSingleBean(data, FriendUserData::class.java)
            // Before the adapter exists a selection is ignored, so the lists stay as they are.
            if (mAdapter != null) {
                modelList.clear()
                groupList.clear()
                runOnUiThread {
                    if (friendUserData.list != null) {
                        // Replaces modelList with a new list instead of filling it, which is why
                        // the field is a var.
                        modelList = updateGroupInFriendUser(friendUserData.list)
                        groupList.addAll(modelList)
                    }
                    if (isMineGroup) {
                        //是我自己的群
                        val model = FriendUser()
                        groupList.add(model)
                        val closemodel = FriendUser()

                        groupList.add(closemodel)
                    }
                    mAdapter!!.setNewData(groupList)
                }
            }
        }else if (TextUtils.equals("USER_CHAT", eventBusModel.tag)) {
            val data = eventBusModel.data
            val mJsonMsg = data
            val bean = GsonUtils.getSingleBean(mJsonMsg, BaseUserReq::class.java)
            // Only replies with msgType 1 act. Member additions and removals refetch the whole
            // member list instead of patching it locally.
            if (bean.command == CommandEnum.ADD_GROUP_PERSION.code) {
                if (bean.msgType == 1) {
                    //增加群成员
                    p.getGroupDetail(groupId)
                }
            }
            else if (bean.command == CommandEnum.DELETE_GROUP_PERSION.code) {
                if (bean.msgType == 1) {
                    //删除群成员
                    p.getGroupDetail(groupId)
                }
            }else if (bean.command == CommandEnum.DISSOLUTION_GROUP_PERSION.code){
                if (bean.msgType == 1) {
                    //删除群
                    val groupData = bean.data;
                    // A dissolution of any other group leaves this screen open.
                    if (groupData.groupId == groupId){
                        //退出界面
                        finish()
                    }
                }
            }
        }
    }

    // Inverse of updateGroupInChatContact, copying uid, nickname and photo back into FriendUser.
    // An empty input gives an empty list.
    private fun updateGroupInFriendUser(list: List<ChatContact>): MutableList<FriendUser> {
        val chatList = mutableListOf<FriendUser>()
        if (list == null || list.size == 0) return chatList
        for (model in list) {
            val chatContact = FriendUser()
            chatContact.uid = model.friendUid
            chatContact.userNick = model.friendNick
            chatContact.userPhoto = model.friendPhoto
            chatList.add(chatContact)
        }
        return chatList
    }

}
