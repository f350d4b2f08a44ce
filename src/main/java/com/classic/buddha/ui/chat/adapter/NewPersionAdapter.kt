/*
 * Shows friend-request rows with avatar, nickname, request remark and a status label. Tapping a
 * row converts the ChatContact into a FriendUser and opens PersonDetailActivity through Router.
 * The delete button only reports the row position to the listener from setListener and leaves the
 * removal to the host.
 */
package com.classic.buddha.ui.chat.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.chat.activity.PersonDetailActivity
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.utils.GlideUtils

class NewPersionAdapter(private var datas: List<ChatContact>): BaseQuickAdapter<ChatContact, BaseViewHolder>(R.layout.item_new_persion, datas) {
    private var listener : SimpleListener<*> ?= null

    fun setListener(listener : SimpleListener<*>?){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatContact) {
        val mLinearContact = helper.getView<RelativeLayout>(R.id.mLinearContact)
        val img = helper.getView<ImageView>(R.id.img)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val tv_content = helper.getView<TextView>(R.id.tvContent)
        val btnDelete = helper.getView<TextView>(R.id.btnDelete)

        val layoutPosition = helper.layoutPosition
        // requestStatus 0, 1 and 2 pick the pending, added and rejected labels from the localized
        // string set returned by App.getInstance().getLoaclLanguage().
        if (item.requestStatus == 0){
            tvStatus.text = App.getInstance().getLoaclLanguage().chats_add_friend_pending
        }else if(item.requestStatus == 1){
            tvStatus.text = App.getInstance().getLoaclLanguage().chats_add_friend_added
        }else if(item.requestStatus == 2){
            tvStatus.text = App.getInstance().getLoaclLanguage().chats_add_friend_reject
        }
        GlideUtils.loadRoundImageView(mContext, item.friendPhoto, img)
        tv_content.text = item.requestRemark
        tv_title.text = item.friendNick

        mLinearContact.setOnClickListener {
            // The FriendUser is built on each tap from the bound item. Both uid and friendUid take
            // item.friendUid, and the other request fields are copied across one by one.
            val friendUser = FriendUser()
            friendUser.uid = item.friendUid
            friendUser.friendUid = item.friendUid
            friendUser.friendNick = item.friendNick
            friendUser.friendPhoto = item.friendPhoto
            friendUser.respRemark = item.respRemark
            friendUser.requester = item.requester
            friendUser.requestStatus = item.requestStatus
            friendUser.requestTime = item.requestTime
            // The copy goes into the extras as a Serializable under "Data", with "ID" set to 2
            // alongside it.
            Router.newIntents(mContext).to(PersonDetailActivity::class.java).putSerializable("Data",friendUser).putInt("ID", 2).launch()
        }

        btnDelete.setOnClickListener {
            listener?.onClick(layoutPosition)
        }
    }
}
