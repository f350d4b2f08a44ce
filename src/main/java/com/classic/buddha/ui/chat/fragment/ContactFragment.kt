/*
 * Shows the signed-in user's contact list under a header with new-friend and group-chat entries.
 * The list is filled first from the local database and then from the server. Each onResume
 * rebuilds the adapter from stored contacts, wires the side letter bar and a scroll listener, and
 * asks the presenter for the friend list. Its success callback sorts the rows, replaces this
 * user's stored contacts and toggles the empty state. Tapping a contact sends a delete request
 * over the shared socket channel and remembers that friend's uid. Pushed events then raise the
 * new-friend red dot, reload after an accepted request, or, on a delete reply, purge that friend's
 * stored contact, chats and messages before reloading.
 */
package com.classic.buddha.ui.chat.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils

import com.classic.buddha.R
import com.classic.buddha.dao.DaoUtils
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.activity.ChatSearchActivity
import com.classic.buddha.ui.chat.activity.GrouplistActivity
import com.classic.buddha.ui.chat.activity.NewPersonActivity
import com.classic.buddha.ui.chat.adapter.ContactAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.ChatPersonal
import com.classic.buddha.ui.chat.model.FriendUserData
import com.classic.buddha.ui.chat.model.Message
import com.classic.buddha.ui.chat.model.MsgModel
import com.classic.buddha.ui.chat.model.UserChatReq
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.normal.MsgTypeEnum
import com.classic.buddha.ui.chat.present.ContactFP
import com.classic.buddha.utils.SharePreferceUtils
import com.lzj.sidebar.SideBarLayout

import java.util.Collections
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_contact.*

import org.litepal.LitePal

class ContactFragment : XFragment<ContactFP>(), View.OnClickListener {
    private var adapter: ContactAdapter? = null
    /**
     * Shared by the RecyclerView and the scroll listener, which reads the first visible adapter
     * position from it.
     */
    var linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
    /**
     * Contacts in display order; the side bar and scroll code map adapter position p to index p -
     * 1 because position 0 is the header. Replaced by initAdapter and updateChatContact, and
     * refilled in place by getFriendListSuccess.
     */
    private var list: MutableList<ChatContact> = ArrayList()
    /**
     * Red-dot view of the most recently inflated header; the header getter reassigns it on every
     * read.
     */
    private var mViewShow: TextView? = null
    /**
     * Uid from the most recent delete request; the DELETE_USER reply handler uses it to choose
     * which local rows to delete, so a newer tap overwrites one still awaiting its reply.
     */
    private var friendUid = 0
    /**
     * Kept so showTopData can remove the previous listener before adding a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun loadData() {
        super.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Local data is shown first so the list is filled before the server reply, which
        // getFriendListSuccess then applies.
        showTopData()
        p.getFriendList()
    }

    private fun showTopData() {
        initAdapter()

        // When a side-bar letter is picked, jumps to the first contact in list order whose
        // getFriendUser value matches it ignoring case; with no match the list does not move.
        sideBarLayout.setSideBarLayout{
            for (i in list!!.indices) {
                val chatContact = list!![i]
                if (it.equals(chatContact.getFriendUser(list!![i].friendNick), ignoreCase = true)) {
                    // 第 0 项为列表头部，联系人从 1 开始
                    listView.scrollToPosition(i + 1)
                    return@setSideBarLayout
                }
            }
        }
        // showTopData runs on every onResume, so without this removal each resume would add one
        // more listener.
        scrollListener?.let { listView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When the scroll state changes, the side bar follows the contact at the first
                // visible row.
                // 第 0 项为列表头部，联系人下标为适配器位置减一
                val pos = (linearLayoutManager.findFirstVisibleItemPosition() - 1).coerceAtLeast(0)
                if (list != null && list!!.size != 0) {
                    val chatContact = list!![pos]
                    val name = chatContact.getFriendUser(list!![pos].friendNick)
                    sideBarLayout.onItemScrollUpdateSideBarText(name)
                }
            }
        }
        listView.addOnScrollListener(scrollListener!!)
    }

    override fun newP(): ContactFP {
        return ContactFP()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contact
    }

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * 初始化联系人数据
     */
    private fun initAdapter() {
        // Each call builds a new adapter and inflates a new header, so calling it again, as the
        // add-friend event does, re-reads the red-dot flag.
        list = DaoUtils.getChatContactList()
        listView.layoutManager = linearLayoutManager
        adapter = ContactAdapter(list)
        adapter!!.addHeaderView(headerView)
        listView.adapter = adapter
        // The click passes list[position] to sendMsg, so tapping a contact sends a delete request
        // for that friend.
        adapter!!.setListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                val chatContact: ChatContact = list!![position]
                sendMsg(chatContact.friendUid)
            }
        })
    }

    /**
     * 发送删除好友请求
     * @param friendUid 好友Id
     */
    private fun sendMsg(friendUid: Int) {
        // Stored before the channel check, so it changes even when nothing is sent.
        this.friendUid = friendUid
        val msgModel = MsgModel<Any>()
        msgModel.command = CommandEnum.DELETE_USER.getCode()
        msgModel.msgType = MsgTypeEnum.REQUEST.getCode()
        val chatReq = UserChatReq()
        // With no open channel nothing is written and no error is raised.
        if (XActivity.channel != null) {
            // The request carries the target uid and the token saved under CHAT_TOKEN.
            chatReq.uid = friendUid
            chatReq.token = (
                    SharePreferceUtils.getString("CHAT_TOKEN")
                    )
            msgModel.data = chatReq
            XActivity.channel.writeAndFlush(msgModel)
        }
    }

    /**
     * 联系人列表头部：新朋友、群聊入口
     */
    private val headerView: View
        /**
         * A getter, so every read inflates a fresh header and rebinds its listeners; initAdapter
         * reads it once per adapter.
         */
        private get() {
            val inflater = this.layoutInflater
            // Inflating against the list's parent with attachToRoot false gives the header layout
            // params without adding it there.
            val parent = listView.getParent() as ViewGroup
            val headerView: View =
                inflater.inflate(R.layout.layout_contact_header, parent, false)
            val mLinearNewFriends = headerView.findViewById<View>(R.id.mLinearNewFriends) as LinearLayout
            val tvNewFriends = headerView.findViewById<View>(R.id.tvNewFriends) as TextView
            val tvGroupChat = headerView.findViewById<View>(R.id.tvGroupChat) as TextView
            mViewShow = headerView.findViewById<View>(R.id.mViewShow) as TextView
            tvGroupChat.text = (
                    App.getInstance().getLoaclLanguage().chats_group_chat
                    )
            tvNewFriends.text = (
                    App.getInstance().getLoaclLanguage().chats_friend_new
                    )
            //点击进入群聊列表
            tvGroupChat.setOnClickListener(View.OnClickListener {
                Router.newIntent(context)
                    .to(GrouplistActivity::class.java)
                    .launch()
            })
            // Shown only when the isShowRed flag is set, which the add-friend event writes;
            // otherwise the view keeps its inflated visibility.
            if (SharePreferceUtils.getBoolean("isShowRed", false)) {
                mViewShow!!.setVisibility(View.VISIBLE)
            }
            // Opening new friends clears both the dot and the stored flag, so later headers also
            // start without it.
            mLinearNewFriends.setOnClickListener(View.OnClickListener {
                mViewShow!!.setVisibility(View.GONE)
                SharePreferceUtils.saveBoolean("isShowRed", false)
                Router.newIntent(context)
                    .to(NewPersonActivity::class.java)
                    .launch()
            })
            return headerView
        }

    /**
     * 获取好友列表成功回调
     */
    fun getFriendListSuccess(friendUserData: FriendUserData) {
        // Cleared first, so a null or empty rows result leaves an empty list and the empty state
        // while the stored contacts stay untouched.
        list!!.clear()
        if (friendUserData.rows != null && friendUserData.rows.size != 0) {
            list!!.addAll(friendUserData.rows)
            // Sorted before the side bar and the database are fed, so both see display order.
            sortContactList(list)
            //侧边栏显示第一个联系人的首字母
            val chatContact = list!![0]
            val name = chatContact.getFriendUser(list!![0].friendNick)
            sideBarLayout.onItemScrollUpdateSideBarText(name)
            //保存到数据库，先清空好友数据，再重新构建
            LitePal.deleteAll(
                ChatContact::class.java,
                "userId = ?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
            )
            for (item in list!!) {
                val contact = ChatContact()
                contact.userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0)
                contact.friendUid = item.friendUid
                contact.friendNick = item.friendNick
                contact.friendPhoto = item.friendPhoto
                contact.friendLanguage = item.friendLanguage
                contact.save()
            }
        }
        adapter!!.notifyDataSetChanged()
        // An empty list shows the no-data panel with an add-friend action that opens the search
        // screen.
        if (list!!.size != 0) {
            mlinearNoData.setVisibility(View.GONE)
        } else {
            mlinearNoData.setVisibility(View.VISIBLE)
            mIvNoData.setImageResource(R.mipmap.ic_chat_no_data)
            mTvDataClick.setVisibility(View.VISIBLE)
            mViewLine.setVisibility(View.VISIBLE)
            mTvTitle.text = (
                    App.getInstance().getLoaclLanguage().chats_no_friend_tip
                    )
            mTvData.setVisibility(View.GONE)
            mTvDataClick.text = (App.getInstance()
                .getLoaclLanguage().chats_add_friend)
            mTvDataClick.setOnClickListener(View.OnClickListener {
                Router.newIntent(context).to(ChatSearchActivity::class.java).launch()
            })
        }
    }

    //排序
    private fun sortContactList(contactList: List<ChatContact?>?) {
        // Compares nicknames upper-cased in the default locale, so case is ignored: "bob" and
        // "Alice" become "BOB" and "ALICE", and Alice comes first; equal keys keep their order
        // because Collections.sort is stable.
        Collections.sort(contactList) { o1, o2 -> o1!!.friendNick.uppercase(Locale.getDefault()).compareTo(o2!!.friendNick.uppercase(Locale.getDefault())) }
    }

    override fun widgetClick(v: View?) {
        // No view ids are handled, so this does nothing.
        when (v?.id) {
            else -> {}
        }
    }

    /**
     *  EventBus处理消息  Real-time message push
     */
    override fun onEventMainThread(baseEvent: EventBusModel) {
        super.onEventMainThread(baseEvent)
        // Only USER_CHAT events are handled; the command code arrives in baseEvent.position and
        // the payload is parsed into BaseUserReq, whose non-null data gates every branch.
        if (TextUtils.equals("USER_CHAT", baseEvent.tag)) {
            val chatResponse = GsonUtils.getSingleBean(
                baseEvent.data,
                BaseUserReq::class.java
            )
            // Runs on the activity's UI thread because the branches touch views and the adapter.
            if (null != chatResponse.data) context.runOnUiThread {
                if (baseEvent.position ==
                    CommandEnum.REQUEST_ADD_FRIEND.getCode()
                ) {
                    //添加好友请求(收到朋友请求)
                    if (baseEvent.msgType != 1) {
                        SharePreferceUtils.saveBoolean("isShowRed", true)
                        initAdapter()
                    }
                } else if (baseEvent.position ==
                    CommandEnum.ACCEPT_FRIEND_REQUESTS.getCode()
                ) {
                    //回复添加好友请求(我同意收到添加朋友请求后)
                    updateChatContact()
                } else if (baseEvent.position ==
                    CommandEnum.DELETE_USER.getCode() && baseEvent.msgType == 1
                ) {
                    // Removes the contact, then the personal chat rows, then the messages for that
                    // friend and the current user, and only then reloads.
                    LitePal.deleteAll(
                        ChatContact::class.java,
                        "friendUid = ? and userId = ?",
                        friendUid.toString(),
                        SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
                    )
                    LitePal.deleteAll(
                        ChatPersonal::class.java, "toUserId = ? and userId = ?",
                        friendUid.toString(),
                        SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
                    )
                    LitePal.deleteAll(
                        Message::class.java, "toUserId = ? and userId = ?",
                        friendUid.toString(),
                        SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
                    )

                    updateChatContact()
                }
            }
        }
    }

    /**
     * 获取最新列表信息
     */
    private fun updateChatContact() {
        // Without an adapter the local reload is skipped, but the server request below still goes
        // out.
        if (null != adapter) {
            list = DaoUtils.getChatContactList()
            if (null != list) adapter!!.setNewData(list)
        }
        // The server reply runs getFriendListSuccess, which rewrites the stored contacts again.
        p.getFriendList()
    }

    companion object {
        fun newInstance(): ContactFragment {
            val fragment = ContactFragment()
            return fragment
        }
    }
}
