/*
 * Lists the user's chat groups and opens ChatGroupActivity for the tapped one. initData builds the
 * adapter before asking the presenter for the list. The answer arrives in getGrouplistSuccess,
 * which shows either an empty-state panel or the rows. "USER_CHAT" socket events about group
 * creation, membership changes or dissolution make it fetch the whole list again.
 */
package com.classic.buddha.ui.chat.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.adapter.GroupListAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatGroup
import com.classic.buddha.ui.chat.model.ChatGroupData
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.present.GroupListAP

import kotlinx.android.synthetic.main.activity_group_list.*

class GrouplistActivity : XActivity<GroupListAP>(),View.OnClickListener {
    override fun newP(): GroupListAP = GroupListAP()

    override fun getLayoutId(): Int {
        return R.layout.activity_group_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)
        uiTitle.setTitleText(App.getInstance().loaclLanguage.chats_group_chat)
        uiTitle.setBackImageVisiale(true)
        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageView(R.mipmap.ic_back_black)
        uiTitle.setOnBackImageClickListener {
            onBackPressed()
        }
        initAdapter()
        p.getGrouplist()
    }

    // Initial backing list for the adapter. Later results reach the adapter through setNewData
    // rather than through this list.
    private val list = mutableListOf<ChatGroup>()

    private var adapter: GroupListAdapter? = null
    private fun initAdapter() {
        val manager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = manager
        adapter = GroupListAdapter(list)
        mRecyclerView.adapter = adapter
        // The untyped overload treats its argument as a position: it casts it to Number and
        // forwards the int. Anything that is not a Number throws ClassCastException.
        adapter!!.setListener(object :SimpleListener<Any>(){
            override fun onClick(res: Any?) {
                onClick((res as Number).toInt())
            }
            override fun onClick(position: Int) {
                val gr = adapter!!.getItem(position)
                // The whole ChatGroup is passed as a Serializable under "ID".
                Router.newIntent(context).to(ChatGroupActivity::class.java)
                    .putSerializable("ID",gr)
                    .launch()
            }
        })
    }

    fun getGrouplistSuccess(chatGroupData: ChatGroupData) {
        // Null and empty rows are handled alike: the adapter is emptied, and the panel shows the
        // no-group image and tip with the secondary text hidden.
        if (chatGroupData.rows ==null || chatGroupData.rows.size ==0){
            mlinearNoData.visibility = View.VISIBLE
            adapter?.setNewData(mutableListOf<ChatGroup>())
            mIvNoData.setImageResource(R.mipmap.ic_chat_no_data)
            mTvTitle.setText(App.getInstance().loaclLanguage.chats_no_group_tip2)
            mTvData.visibility = View.GONE
        }else{
            mlinearNoData.visibility = View.GONE
            // If the adapter has not been built yet, the rows are discarded. The panel is still
            // hidden.
            if (adapter !=null){
                runOnUiThread {
                    adapter!!.setNewData(chatGroupData.rows)
                }
            }
        }
    }

    // Refreshes the list after a deletion succeeds.
    fun delReqFriendUserSuccess() {
        p.getGrouplist()
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)

        if (TextUtils.equals("USER_CHAT", eventBusModel.tag)) {
            val data = eventBusModel.data
            this.updateMsg(data)
        }
    }

    private fun updateMsg(mJsonMsg: String) {
        val bean = GsonUtils.getSingleBean(mJsonMsg, BaseUserReq::class.java)
        // A dissolution refreshes only when msgType is 1. Add, delete and create replies refresh
        // whatever their msgType.
        if (bean.command == CommandEnum.DISSOLUTION_GROUP_PERSION.code) {
            //退 群成功时候
            if (bean.msgType == 1) {
                p.getGrouplist()
            }
        }else if (bean.command == CommandEnum.ADD_GROUP_PERSION.code) {
            p.getGrouplist()
        }else if (bean.command == CommandEnum.DELETE_GROUP_PERSION.code) {
            p.getGrouplist()
        }else if (bean.command == CommandEnum.CREATE_GROUP.code) {
            p.getGrouplist()
        }
    }

}
