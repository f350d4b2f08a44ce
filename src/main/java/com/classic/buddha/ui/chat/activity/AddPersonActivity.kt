/*
 * Shows a screen for sending a friend request to the FriendUser passed in the intent, with the
 * remark field pre-filled with a localized prefix and the stored USER_NAME. Tapping add wraps the
 * trimmed remark, the friend's uid and the stored CHAT_TOKEN in a REQUEST_ADD_FRIEND request and
 * writes it to the shared XActivity.channel. Replies arrive as JSON strings on events tagged
 * "USER_CHAT", and the screen closes once an add-friend reply reports code 0.
 */
package com.classic.buddha.ui.chat.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.ui.chat.model.MsgModel
import com.classic.buddha.ui.chat.model.UserChatReq
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.normal.MsgTypeEnum
import com.classic.buddha.utils.SharePreferceUtils

class AddPersonActivity: XActivity<XAP>(), View.OnClickListener {


    /**
     * Set in initData before the add listener is attached, so addPersonal can always read it.
     */
    private lateinit var friendUser: FriendUser
    override fun initData(savedInstanceState: Bundle?) {

        shouldPaddingTop=false
        ScreenUtils.fullScreen(this)
        setStatusBlack()

        findViewById<TextView>(R.id.tvHeadTitle).text = App.getInstance().getLoaclLanguage().chats_add_friend
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener({
            finish()
        })

        // Throws if the "ID" extra is missing or is not a FriendUser, because the cast is to a
        // non-null type.
        friendUser = intent.getSerializableExtra("ID") as FriendUser

        findViewById<TextView>(R.id.tvName).text = friendUser.userNick+":"
        findViewById<TextView>(R.id.tvAddPersion).text = App.getInstance().getLoaclLanguage().global_add
        var remark = App.getInstance().getLoaclLanguage().chats_iam +SharePreferceUtils.getString("USER_NAME")
        findViewById<EditText>(R.id.ed_search).setText(remark)
        findViewById<TextView>(R.id.tvAddPersion).setOnClickListener {
            addPersonal()
        }



    }

    override fun newP(): XAP {

        return XAP()
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_add_persion
    }


    private fun addPersonal(){


        XLog.e("--friendUser--", GsonUtils.objectToString(friendUser))

        val msgModel = MsgModel<UserChatReq>()
        msgModel.command = CommandEnum.REQUEST_ADD_FRIEND.code
        msgModel.msgType = MsgTypeEnum.REQUEST.code
        val userChatReq = UserChatReq()
        // The remark is sent even when it is blank after trimming.
        userChatReq.remark = findViewById<EditText>(R.id.ed_search).text.toString().trim()
        // With no channel, the request is silently dropped and the screen stays open.
        if (null != XActivity.channel) {
            userChatReq.uid = friendUser.uid
            userChatReq.token = SharePreferceUtils.getString("CHAT_TOKEN")
            msgModel.data = userChatReq
            XActivity.channel.writeAndFlush(msgModel)
        }

    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {

        super.onEventMainThread(eventBusModel)
        // Events with other tags are ignored, and a "USER_CHAT" payload must be a String or the
        // cast throws.
        if (TextUtils.equals("USER_CHAT", eventBusModel.tag)) {
            val msg = eventBusModel.data as String
            updateMsg(msg)
        }
    }

    private fun updateMsg(mJsonMsg: String) {

        val baseSocketMsg = GsonUtils.getSingleBean(mJsonMsg, BaseUserReq::class.java)
        // Throws if the JSON does not parse into a BaseUserReq.
        val data = baseSocketMsg!!.data
        // Because of short-circuiting, data is only dereferenced for add-friend replies. Any
        // nonzero code, or any other command, leaves the screen open.
        if (baseSocketMsg!!.command == CommandEnum.REQUEST_ADD_FRIEND.code && data!!.code == 0) {

            finish()

        }

    }
}
