/*
 * Shows another user's profile together with the single action button that fits the relationship.
 * The int extra "ID" picks one of three modes, and every mode asks the presenter for the user's
 * info by uid or friendUid. getUserFriendInfoSuccess replaces friendUser with the fetched record
 * and redraws the photo, name and location from its user* fields. The buttons open
 * AddPersonActivity, open ChatActivity once storage permission is granted, or send an
 * accept-friend message over the channel. A "USER_CHAT" event with a successful add or accept
 * command closes the screen.
 */
package com.classic.buddha.ui.chat.activity

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.TintBar
import cn.droidlover.xdroidmvp.view.UITitleBackView

import com.classic.buddha.R
import com.classic.buddha.dao.DaoUtils
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.ui.chat.model.MsgModel
import com.classic.buddha.ui.chat.model.UserChatReq
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.normal.MsgTypeEnum
import com.classic.buddha.ui.chat.present.PersionDetailAP
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class PersonDetailActivity : XActivity<PersionDetailAP>(), View.OnClickListener{

    /**
     * Mode from the "ID" extra, defaulting to 0. Mode 0 and mode 1 have their own branches, and
     * every other value falls to the request-status branch.
     */
    private var persionIndex: Int = 0
    /**
     * Comes from the "Data" extra and is later replaced by the fetched record. It is dereferenced
     * with !! throughout, so opening the screen without that extra crashes in initData.
     */
    private var friendUser: FriendUser? = null

    override fun newP(): PersionDetailAP {
        return PersionDetailAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_persion_detail
    }

    /**
     * updateBottomShow first hides all three buttons, and then each mode branch makes exactly one
     * of them visible.
     */
    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)

        findViewById<UITitleBackView>(R.id.uiTitle).setBackImageVisiale(true)
        findViewById<UITitleBackView>(R.id.uiTitle).setRightContentVisbile(false)

        findViewById<UITitleBackView>(R.id.uiTitle).setBackImageView(R.mipmap.ic_back_black)
        findViewById<UITitleBackView>(R.id.uiTitle).setOnBackImageClickListener {
            onBackPressed()  }

        persionIndex = getIntent().getIntExtra("ID", 0)
        friendUser = getIntent().getSerializableExtra("Data") as FriendUser?
        findViewById<TextView>(R.id.ivAddPersonal).setOnClickListener(this)
        findViewById<TextView>(R.id.ivPostMsg).setOnClickListener(this)
        findViewById<TextView>(R.id.ivGotoVerify).setOnClickListener(this)

        XLog.e("----friendUser>>111>>" + GsonUtils.objectToString(friendUser))

        findViewById<TextView>(R.id.ivAddPersonal).setText(App.getInstance().loaclLanguage.chats_add_friend)
        findViewById<TextView>(R.id.ivPostMsg).setText(App.getInstance().loaclLanguage.chats_send_msg)
        findViewById<TextView>(R.id.ivGotoVerify).setText(App.getInstance().loaclLanguage.chats_verify)
        updateBottomShow()

        // Mode 0 looks the user up by uid and picks send-message for a friend or add-friend
        // otherwise. Name and photo stay empty until the fetched info arrives.
        if (persionIndex == 0){
            p.getUserFriendInfo(friendUser!!.uid.toString())
            if (friendUser!!.friend){
                findViewById<TextView>(R.id.ivPostMsg).setVisibility(View.VISIBLE)
            }else{
                findViewById<TextView>(R.id.ivAddPersonal).setVisibility(View.VISIBLE)
            }
        }else if (persionIndex == 1){
            // Mode 1 looks the user up by friendUid and draws the friend* photo and nickname
            // immediately. The fetched user* fields later overwrite them.
            p.getUserFriendInfo(friendUser!!.friendUid.toString())
            if (!TextUtils.isEmpty(friendUser!!.friendPhoto)) {
                // The photo field is a comma-separated list and only the first entry is loaded,
                // e.g. "a.jpg,b.jpg" loads "a.jpg".
                val arr = friendUser!!.friendPhoto.split(",")
                GlideUtils.loadRoundImageView(context, arr.get(0), findViewById<QMUIRadiusImageView>(R.id.persionImage))
            }
            findViewById<TextView>(R.id.tvName).setText(friendUser!!.friendNick)
            findViewById<TextView>(R.id.ivPostMsg).setVisibility(View.VISIBLE)
        }else{

            if (!TextUtils.isEmpty(friendUser!!.friendPhoto)) {
                val arr = friendUser!!.friendPhoto.split(",")
                GlideUtils.loadViewStringHolder(context, arr.get(0), findViewById<QMUIRadiusImageView>(R.id.persionImage))
            }
            findViewById<TextView>(R.id.tvName).setText(friendUser!!.friendNick)
            // requestStatus 0 shows add or verify depending on which side sent the request, and 1
            // shows send-message. Any other value shows add-friend.
            if (friendUser!!.requestStatus == 0) {
                if (friendUser!!.requester){//当前登录用户是否为邀请人
                    findViewById<TextView>(R.id.ivAddPersonal).setVisibility(View.VISIBLE)
                }else{
                    findViewById<TextView>(R.id.ivGotoVerify).setVisibility(View.VISIBLE)
                }
            }else if (friendUser!!.requestStatus == 1){
                findViewById<TextView>(R.id.ivPostMsg).setVisibility(View.VISIBLE)
            }else{
                findViewById<TextView>(R.id.ivAddPersonal).setVisibility(View.VISIBLE)
            }
            // In this branch the fetch starts only after the friend* fields and the button have
            // been drawn.
            p.getUserFriendInfo(friendUser!!.friendUid.toString())
        }
    }

    /**
     * Reads the user* fields, not friend*, so it can replace a photo and name drawn earlier from
     * friend*. Location is country and city joined with no separator, e.g. "France" + "Paris"
     * gives "FranceParis", and it is set only when the country is non-empty.
     */
    private fun updateUserInfo(){
        if (!TextUtils.isEmpty(friendUser!!.userPhoto)) {
            val arr = friendUser!!.userPhoto.split(",")
            GlideUtils.loadViewStringHolder(context, arr.get(0), findViewById<QMUIRadiusImageView>(R.id.persionImage))
        }
        findViewById<TextView>(R.id.tvName).setText(friendUser!!.userNick)
        if (!TextUtils.isEmpty(friendUser!!.userCountry)) {
            findViewById<TextView>(R.id.tvLocation).setText(friendUser!!.userCountry + friendUser!!.userCity)
        }
    }

    /**
     * Resets all three action buttons to GONE so that initData can reveal just one.
     */
    private fun updateBottomShow(){
        findViewById<TextView>(R.id.ivAddPersonal).setVisibility(View.GONE)
        findViewById<TextView>(R.id.ivPostMsg).setVisibility(View.GONE)
        findViewById<TextView>(R.id.ivGotoVerify).setVisibility(View.GONE)
    }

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
     * Same command check as the friend-request list, but a successful add or accept closes this
     * screen instead of reloading.
     */
    private fun updateMsg(mJsonMsg:String){
        val msgModel = GsonUtils.getSingleBean(mJsonMsg, BaseUserReq::class.java)
        val item = msgModel.data
        if (msgModel.command == CommandEnum.REQUEST_ADD_FRIEND.code) {
            if (item!!.code == 0){
                finish()
            }
        }else if (msgModel.command == CommandEnum.ACCEPT_FRIEND_REQUESTS.code){
            if (item!!.code == 0){
                finish()
            }
        }
    }

    /**
     * Despite its name, the parameter is a single FriendUser, and it becomes the record every
     * button action later uses.
     */
    fun getUserFriendInfoSuccess(list: FriendUser){
        friendUser = list
        updateUserInfo()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            // Send message opens the chat only once storage read and write are granted. A denial
            // leaves the screen unchanged.
            R.id.ivPostMsg -> checkCAMERAPermission()
            R.id.ivAddPersonal -> {
                XLog.e("----friendUser>>222>>" + GsonUtils.objectToString(friendUser))
                // Passes the current friendUser to AddPersonActivity under the key "ID".
                Router.newIntent(context).to(AddPersonActivity::class.java).putSerializable("ID", friendUser).launch()
            }
            // Verify sends the acceptance directly. The screen closes only when the matching
            // "USER_CHAT" event with code 0 arrives.
            R.id.ivGotoVerify -> sendMsg()
        }
    }

    private fun checkCAMERAPermission(){
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Router.newIntent(context).to(ChatActivity::class.java).putSerializable("ID", friendUser).launch()
        } else {
            // RxPermissions emits true only when both permissions are granted, so a partial grant
            // also skips the launch.
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            Router.newIntent(context).to(ChatActivity::class.java).putSerializable("ID", friendUser).launch()
                        }
                    }
        }
    }

    /**
     * Builds an accept-friend request whose sender fields come from friendUser's friend* values.
     * If channel is null it returns before anything is stored or sent.
     */
    private fun sendMsg(){
        val msgModel = MsgModel<Any?>()
        msgModel.command = CommandEnum.ACCEPT_FRIEND_REQUESTS.code
        msgModel.msgType = MsgTypeEnum.REQUEST.code

        val chatMessage = UserChatReq()
        XLog.e("---friendUser->>>>"+GsonUtils.objectToString(friendUser))
        if (channel == null) {
            return
        }
        chatMessage.from = friendUser!!.friendUid
        chatMessage.fromNick = friendUser!!.friendNick
        chatMessage.fromPhoto = friendUser!!.friendPhoto
        // The local contact is updated before uid and token are set, so at this point chatMessage
        // carries only from, fromNick and fromPhoto.
        DaoUtils.updateChatContact(chatMessage, CommandEnum.ACCEPT_FRIEND_REQUESTS.code)
        chatMessage.uid = friendUser!!.uid
        // The token is read from the "CHAT_TOKEN" preference at send time.
        chatMessage.token = SharePreferceUtils.getString("CHAT_TOKEN")
        msgModel.data = chatMessage
        channel.writeAndFlush(msgModel)
        XLog.e("---friendUser-发送请求成功>>>>"+GsonUtils.objectToString(friendUser))
    }
}
