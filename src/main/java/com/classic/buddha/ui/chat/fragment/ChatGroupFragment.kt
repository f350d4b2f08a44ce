/*
 * Lists the user's group chats read from the local database through DaoUtils, or shows an
 * empty-state panel that offers to start a group. initData chooses between the two. When groups
 * exist, it builds a ChatGroupAdapter with a header and handles the pin, open and delete actions
 * that the adapter reports back. updateChatGroupList posts a reload 10 ms later: it reuses the
 * adapter if one exists and otherwise reruns initData. onResume, deletions and incoming
 * "USER_CHAT" events all call it. Those events carry BaseUserReq JSON: group-creation commands
 * save the group and refresh the list, and incoming group chat messages are stored.
 */
package com.classic.buddha.ui.chat.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils

import com.classic.buddha.R
import com.classic.buddha.dao.DaoUtils
import com.classic.buddha.global.App
import com.classic.buddha.present.XFP
import com.classic.buddha.ui.chat.activity.ChatGroupActivity
import com.classic.buddha.ui.chat.activity.CreateGroupActivity
import com.classic.buddha.ui.chat.adapter.ChatGroupAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatGroup
import com.classic.buddha.ui.chat.model.GroupMessage
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.normal.MsgTypeEnum
import com.classic.buddha.utils.SharePreferceUtils

import kotlinx.android.synthetic.main.fragment_chat_group.*

import org.litepal.LitePal

class ChatGroupFragment : XFragment<XFP>(), View.OnClickListener {

    /**
     * Replaced with a fresh list on each reload; adapter callbacks index into it by position, so
     * it must be the list the adapter was last given.
     */
    private var mMessageList = mutableListOf<ChatGroup>()
    private var adapter: ChatGroupAdapter? = null
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so posted reloads
     * and saves run on that thread in posting order.
     */
    private val mHandler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_group
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun loadData() {
        super.loadData()
        initData()
    }

    override fun newP(): XFP {
        return XFP()
    }

    private fun initData() {
        //也没有我的群，也没有邀请好友的群
        mMessageList = DaoUtils.getChatGroupList()
        // A null or empty result both lead to the empty-state panel, and the recycler is left
        // without an adapter.
        if (mMessageList == null || mMessageList.size == 0) {
            mlinearNoData.visibility = View.VISIBLE
            mIvNoData.setImageResource(R.mipmap.ic_chat_no_data)
            mTvDataClick.visibility = View.VISIBLE
            mTvTitle.text = App.getInstance().loaclLanguage.chats_no_group_tip
            mTvData.visibility = View.GONE
            mTvDataClick.text = App.getInstance().loaclLanguage.chats_start_group_chat
            // The start-group button opens CreateGroupActivity.
            mTvDataClick.setOnClickListener {
                Router.newIntent(context).to(CreateGroupActivity::class.java).launch()
            }
        } else {//有群
            mlinearNoData.visibility = View.GONE
            val linearLayoutManager = LinearLayoutManager(context)
            mRecyclerView.layoutManager = linearLayoutManager
            adapter = ChatGroupAdapter(mMessageList)
            adapter!!.setHasStableIds(true)
            // The header view comes from the getter below, which inflates a new view on each
            // access.
            adapter!!.addHeaderView(headerView)
            mRecyclerView.adapter = adapter
            adapter!!.setListener(object : SimpleListener<String>() {
                override fun onClick(position: Int, type: String) {
                    // Looks up the tapped group by position in the current list before dispatching
                    // on the action type.
                    val group = mMessageList[position]
                    when (type) {
                        "top" -> {
                            // Pinning stores the flag and the current time, and update(group.id)
                            // writes them to the row with that id.
                            group.isTop = true
                            group.topCreateTime = System.currentTimeMillis()
                            group.update(group.id)
                            // The reload and adapter refresh run on the activity's UI thread.
                            context.runOnUiThread {
                                mMessageList = DaoUtils.getChatGroupList()
                                adapter!!.setNewData(mMessageList)
                            }
                        }
                        "item" -> {//跳转
                            Router.newIntent(context).to(ChatGroupActivity::class.java)
                                    .putSerializable("ID", group).launch()
                        }
                        "delete" -> {
                            //删除
                            LitePal.deleteAll(ChatGroup::class.java, "groupId = ? and userId = ?",
                                    "${group.groupId}", "${SharePreferceUtils.getInt("USER_ONLY_ID", 0)}")
                            // Both the group row and its messages are removed only for this
                            // groupId and the user id stored under USER_ONLY_ID (default 0), so
                            // rows for other user ids stay.
                            LitePal.deleteAll(GroupMessage::class.java, "groupId = ? and userId = ?",
                                    "${group.groupId}", "${SharePreferceUtils.getInt("USER_ONLY_ID", 0)}")
                            // Refreshes the list through the delayed reload once the rows are
                            // gone.
                            updateChatGroupList()
                        }
                    }

                }
            })
        }
    }

    /**
     * Uses the recycler's parent only for layout parameters and does not attach the inflated view
     * to it.
     */
    private val headerView: View
        get() {
            val inflater = layoutInflater
            val viewGroup = mRecyclerView.parent as ViewGroup
            return inflater.inflate(R.layout.layout_chat_header, viewGroup, false)
        }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so groups created or changed on other screens appear on return.
        updateChatGroupList()
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        eventBusModel.run {
            if (TextUtils.equals("USER_CHAT", tag)) {
                updateMsg(data)
            }
        }
    }

    private fun updateMsg(mJsonMsg: String) {
        // The event's data string is parsed as a BaseUserReq whose command, msgType and inner data
        // pick the branch below.
        val jsonMsg = GsonUtils.getSingleBean<BaseUserReq>(mJsonMsg, BaseUserReq::class.java)
        val msg = jsonMsg.data
        if (jsonMsg.command == CommandEnum.CREATE_GROUP.code) {//创建群
            // For group creation, msgType 0 saves the group and then refreshes, msgType 1 only
            // refreshes, and any other msgType does nothing.
            if (jsonMsg.msgType == 0) {
                if (jsonMsg.command == CommandEnum.CREATE_GROUP.code && jsonMsg.msgType == 0) {
                    //保存
                    DaoUtils.createChatGroup(msg)
                    //通知更新群聊列表
                    updateChatGroupList()

                }
            } else if (jsonMsg.msgType == 1) {
                updateChatGroupList()
            }
        } else if (jsonMsg.command == CommandEnum.CHAT.code) {//聊天
            val sessionType = msg.sessionType
            // Only messages with sessionType 1 and the REQUEST message type are stored here; other
            // chat messages fall through.
            if (sessionType != null && sessionType == 1) {//群聊
                if (jsonMsg.msgType == MsgTypeEnum.REQUEST.code) {//别人发的
                    //保存聊天记录
                    mHandler.post {
                        val messages = DaoUtils.getChatGroupMessages(msg.to)
                        messages?.size
                        DaoUtils.saveChatGroupMesaage(msg, jsonMsg.msgType)
                    }
                }
            }
        } else if (jsonMsg.command == CommandEnum.DISSOLUTION_GROUP_PERSION.code
                || jsonMsg.command == CommandEnum.ADD_GROUP_PERSION.code) {
        } else if (jsonMsg.command == CommandEnum.DELETE_GROUP_PERSION.code) {//删除群人员
        }
    }

    private fun updateChatGroupList() {
        // After 10 ms, an existing adapter gets fresh data. Without an adapter, for example when
        // the empty state showed first, initData runs again and switches to the list once DaoUtils
        // returns at least one group.
        mHandler.postDelayed({
            if (adapter != null) {
                mMessageList = DaoUtils.getChatGroupList()
                if (mMessageList != null) {
                    adapter!!.setNewData(mMessageList)
                }
            } else {
                initData()
            }
        }, 10)

    }

    companion object {
        /**
         * Returns a new instance with no arguments.
         */
        fun newInstance(): ChatGroupFragment {
            return ChatGroupFragment()
        }
    }
}
