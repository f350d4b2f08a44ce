/*
 * Shows the one-to-one chat partners returned by DaoUtils, or an empty-state prompt that leads to
 * the search screen when there are none. loadData builds the screen once through initData.
 * Afterwards, onResume and incoming "USER_CHAT" events call updateChatPeopleList, which reloads
 * the rows 100 ms later. Row clicks open a chat, delete a partner together with their messages, or
 * pin a partner; each action writes through LitePal and then rereads the list. mMessageList is
 * shared by the click listener and the refresh paths, so click positions index whichever list was
 * loaded last.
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
import com.classic.buddha.ui.chat.activity.ChatActivity
import com.classic.buddha.ui.chat.activity.ChatSearchActivity
import com.classic.buddha.ui.chat.adapter.ChatPersionAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatPersonal
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.ui.chat.model.Message
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.utils.SharePreferceUtils

import kotlinx.android.synthetic.main.fragment_chat_persion.*

import org.litepal.LitePal

/**
 *    desc   : 聊天相关界面
 *
 */

class ChatPersionFragment : XFragment<XFP>() {

    /**
     * Replaced as a whole on every reload, never edited in place; the click listener reads rows
     * from it by position, so it has to match the data last given to the adapter.
     */
    private var mMessageList: MutableList<ChatPersonal> = ArrayList()
    /**
     * Bound to the looper of the thread that constructs the fragment; updateChatPeopleList posts
     * its delayed refresh here.
     */
    private val mHandler: Handler = Handler()
    /**
     * Stays null until initData finds at least one partner; updateChatPeopleList uses null to
     * choose between running initData and swapping the data.
     */
    private var adapter: ChatPersionAdapter? = null

    companion object {
        fun newInstance(): ChatPersionFragment {
            val fragment = ChatPersionFragment()
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_persion
    }

    override fun newP(): XFP {
        return XFP()
    }

    /**
     * If DaoUtils returns no rows, only the empty state is set up and the adapter stays null, so a
     * later updateChatPeopleList runs this again and can switch to the list once a partner exists.
     */
    private fun initData() {
        mMessageList = DaoUtils.getChatPersonalMessages()
        if (mMessageList != null && mMessageList.size != 0) {
            mlinearNoData.visibility = View.GONE
            val linearLayoutManager = LinearLayoutManager(context)
            mRecyclerView.layoutManager = linearLayoutManager
            adapter = ChatPersionAdapter(mMessageList)
            adapter!!.setHasStableIds(true)
            // A new header is inflated each time this branch creates an adapter.
            adapter!!.addHeaderView(getHeaderView())
            mRecyclerView.adapter = adapter
            adapter!!.setListener(object : SimpleListener<String>() {
                override fun onClick(position: Int, type: String) {
                    val chatPersonal = mMessageList[position]
                    when (type) {
                        "item" -> {
                            // ChatActivity receives the partner id in both friendUid and uid,
                            // under the key "ID".
                            val friendUser = FriendUser()
                            friendUser.friendUid = chatPersonal.toUserId
                            friendUser.uid = chatPersonal.toUserId
                            Router.newIntent(context).to(ChatActivity::class.java).putSerializable("ID", friendUser).launch()
                        }
                        "delete" -> {
                            // 删除这个好友
                            LitePal.deleteAll(
                                ChatPersonal::class.java,
                                "toUserId = ? and userId = ?",
                                chatPersonal.toUserId.toString(),
                                SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
                            )

                            // 删除消息记录
                            LitePal.deleteAll(
                                Message::class.java,
                                "toUserId = ? and userId = ?",
                                chatPersonal.toUserId.toString(),
                                SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
                            )
                            // 刷新
                            updateChatPeopleList()
                        }
                        "top" -> {
                            // Pinning sets the flag and stamps the current time; how pinned rows
                            // are ordered depends on DaoUtils.getChatPersonalMessages.
                            chatPersonal.isTop = true
                            chatPersonal.topCreateTime = System.currentTimeMillis()
                            chatPersonal.update(chatPersonal.id)
                            // This reloads at once, without the 100 ms delay that
                            // updateChatPeopleList uses.
                            context.runOnUiThread {
                                mMessageList = DaoUtils.getChatPersonalMessages()
                                adapter!!.setNewData(mMessageList)
                            }
                        }
                    }
                }
            })
        } else {
            // 显示无数据提示
            mlinearNoData.visibility = View.VISIBLE
            mIvNoData.setImageResource(R.mipmap.ic_chat_no_data)
            mTvDataClick.visibility = View.VISIBLE
            // All empty-state texts come from the localized strings held by App.
            mTvTitle.text = App.getInstance().getLoaclLanguage().chats_no_chat_tip1
            mTvData.text = App.getInstance().getLoaclLanguage().chats_no_chat_tip2
            mTvDataClick.text = App.getInstance().getLoaclLanguage().chats_start_chat
            // 发送一条消息
            mTvDataClick.setOnClickListener(View.OnClickListener {
                Router.newIntent(context).to(ChatSearchActivity::class.java).launch()
            })
        }
    }

    private fun getHeaderView(): View {
        // Inflating against the RecyclerView's parent with attachToRoot false resolves layout
        // params without adding the view there; the adapter places it as the header.
        val view = layoutInflater.inflate(R.layout.layout_chat_header, mRecyclerView.parent as ViewGroup, false)
        return view
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("USER_CHAT", eventBusModel.tag)) {
            // Only "USER_CHAT" events are handled; the payload is parsed as BaseUserReq, and a
            // missing data part ends handling.
            val baseUserReq = GsonUtils.getSingleBean(eventBusModel.data, BaseUserReq::class.java)
            if (null == baseUserReq.data) {
                return
            }
            val userChatReq = baseUserReq.data
            // The event's position holds a CommandEnum code. A friend request only refreshes the
            // list. An acceptance saves the relation and then refreshes. A deletion removes the
            // ChatPersonal row for uid but keeps its Message rows, unlike the row's delete action.
            if (eventBusModel.position == CommandEnum.REQUEST_ADD_FRIEND.getCode()) {
                updateChatPeopleList()
            } else if (eventBusModel.position == CommandEnum.ACCEPT_FRIEND_REQUESTS.getCode()) {
                // 添加成功，保存数据库好友关系
                DaoUtils.saveChatPersonal(userChatReq, eventBusModel.position)
                // 更新列表
                updateChatPeopleList()
            } else if (eventBusModel.position == CommandEnum.DELETE_USER.getCode()) {
                // 删除这个好友
                LitePal.deleteAll(
                    ChatPersonal::class.java, "toUserId = ? and userId = ?",
                    userChatReq.uid.toString(), SharePreferceUtils.getInt(
                        "USER_ONLY_ID",
                        0
                    ).toString()
                )
                // 刷新
                updateChatPeopleList()
            } else if (eventBusModel.position == CommandEnum.CHAT.getCode()) {
// 区分是单人聊天信息还是群聊等
                if (userChatReq.sessionType == 0 && eventBusModel.msgType == 0) {
                    // 个人聊天
// 存入该用户消息,区分是自己发送还是接收的消息
                    val from = userChatReq.from
                    // For a one-to-one chat (sessionType 0 and msgType 0), the sender's partner
                    // row is created on their first message, and the list is refreshed only when
                    // that save succeeds; the message itself is saved in either case.
                    if (DaoUtils.getChatPeopleMessages(from) == null) {
                        // 不存在该用户，存入数据库
                        if (DaoUtils.saveChatPersonal(userChatReq, eventBusModel.position)) {
                            updateChatPeopleList()
                        }
                    }
                    DaoUtils.saveChatUserMesaage(userChatReq, baseUserReq.msgType)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes made on other screens, such as messages
        // saved while a chat was open.
        updateChatPeopleList()
    }

    private fun updateChatPeopleList() {

        // Runs 100 ms later on mHandler. For example, if the first partner arrives while the empty
        // state is showing, adapter is still null, so initData runs and builds the list from the
        // new row.
        mHandler.postDelayed({
            if (adapter!=null) {
                mMessageList = DaoUtils.getChatPersonalMessages()
                if (mMessageList != null) {
                    adapter!!.setNewData(mMessageList)
                }
            }else{
                initData()
            }
        }, 100)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds the initial list or empty state.
     */
    override fun loadData() {
        super.loadData()
        initData()
    }
}
