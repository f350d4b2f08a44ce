/*
 * Shows the current user's pending friend requests in a list, and tapping a row deletes that
 * request. initData sets up the title bar and the adapter, then asks the presenter for the list.
 * getFriendRequestListSuccess takes the fetched data and either fills the adapter or shows a
 * no-data placeholder. The list is fetched again after a delete (delReqFriendUserSuccess) and
 * after a "USER_CHAT" event carrying a successful add-friend or accept-friend command, so the
 * screen always reloads instead of editing rows locally.
 */
package com.classic.buddha.ui.chat.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.TintBar
import cn.droidlover.xdroidmvp.view.UITitleBackView

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.adapter.NewPersionAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.FriendUserData
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.present.NewPersionAP

class NewPersonActivity : XActivity<NewPersionAP>(), View.OnClickListener{

    /**
     * Empty list handed to the adapter at creation. It is never reassigned here, and all later
     * rows arrive through setNewData.
     */
    private var list: List<ChatContact> = arrayListOf()
    /**
     * Stays null until initAdapter runs, which is why getFriendRequestListSuccess checks it before
     * every update.
     */
    private var adapter: NewPersionAdapter? = null

    override fun newP(): NewPersionAP {
        return NewPersionAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_persion
    }

    /**
     * initAdapter must run before the first getFriendRequestList call. Otherwise a result could
     * find no adapter, and the null checks would silently drop the rows.
     */
    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)

        findViewById<UITitleBackView>(R.id.uiTitle).setTitleText(App.getInstance().loaclLanguage.chats_friend_new)
        findViewById<UITitleBackView>(R.id.uiTitle).setBackImageVisiale(true)
        findViewById<UITitleBackView>(R.id.uiTitle).setRightContentVisbile(false)

        findViewById<UITitleBackView>(R.id.uiTitle).setBackImageView(R.mipmap.ic_back_black)
        findViewById<UITitleBackView>(R.id.uiTitle).setOnBackImageClickListener {
            onBackPressed()  }
        initAdapter()
        p.getFriendRequestList()
    }

    private fun initAdapter(){
        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(manager)

        adapter = NewPersionAdapter(list)
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(adapter)

        // A tap deletes the request for that row's friendUid straight away, with no confirmation.
        // The list only changes once delReqFriendUserSuccess triggers a refetch.
        adapter!!.setListener(object : SimpleListener<Any>() {
            override fun onClick(position: Int) {
                val item = adapter!!.getItem(position)
                p.delReqFriendUser(item!!.friendUid)
            }

            // The untyped overload casts its argument to Number and forwards it to the position
            // overload, e.g. o = 3 calls onClick(3). Any non-numeric argument throws
            // ClassCastException.
            override fun onClick(o: Any?) {
                onClick((o as Number).toInt())
            }
        })
    }

    fun getFriendRequestListSuccess(friendUserData:FriendUserData){
        // Null and empty rows are handled the same way. This branch shows the placeholder and
        // clears the adapter's rows.
        if (friendUserData.rows == null || friendUserData.rows.size == 0){
            XLog.e("--------->123213>>")
            if (adapter != null){
                runOnUiThread { adapter!!.setNewData(arrayListOf()) }
            }
            // In the empty case the placeholder shows the no-chat image and the no-friend tip
            // text, and the secondary text line is hidden.
            findViewById<RelativeLayout>(R.id.mlinearNoData).setVisibility(View.VISIBLE)

            findViewById<ImageView>(R.id.mIvNoData).setImageResource(R.mipmap.ic_chat_no_data)
            findViewById<TextView>(R.id.mTvTitle).setText(App.getInstance().loaclLanguage.chats_no_friend_tip2)
            findViewById<TextView>(R.id.mTvData).setVisibility(View.GONE)
        }else{

            // The placeholder must be hidden here because an earlier empty result may have left it
            // visible.
            findViewById<RelativeLayout>(R.id.mlinearNoData).setVisibility(View.GONE)
            if (adapter != null){
                runOnUiThread { adapter!!.setNewData(friendUserData.rows) }
            }
        }
    }

    /**
     * A successful delete reloads the whole list rather than removing the tapped row.
     */
    fun delReqFriendUserSuccess(){
        p.getFriendRequestList()
    }

    /**
     * Only the "USER_CHAT" tag is handled here. Every other event goes only to the superclass.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        when (eventBusModel.tag) {
            "USER_CHAT" -> {
                val mJsonMsg = eventBusModel.data
                updateMsg(mJsonMsg)
            }
        }
    }

    /**
     * Parses the event JSON into BaseUserReq. For an add-friend or accept-friend command, the list
     * is refetched only when data.code is 0, and a null data throws at the !!. Any other command
     * is ignored.
     */
    private fun updateMsg(mJsonMsg:String){
        val msgModel = GsonUtils.getSingleBean(mJsonMsg, BaseUserReq::class.java)
        val item = msgModel.data
        if (msgModel.command == CommandEnum.REQUEST_ADD_FRIEND.code) {
            if (item!!.code == 0){
                p.getFriendRequestList()
            }
        }else if (msgModel.command == CommandEnum.ACCEPT_FRIEND_REQUESTS.code){
            if (item!!.code == 0){
                p.getFriendRequestList()
            }
        }
    }

}
