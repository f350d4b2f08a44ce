/*
 * Binds group chats to rows that have a swipe menu with delete and pin buttons, and shows each
 * group's name and photo. The host registers one SimpleListener through setListener. Every tap
 * goes to that listener as an index plus an action string ("delete", "top" or "item"), so the host
 * decides what each action does. The button labels are read from the app's current language object
 * on each bind.
 */
package com.classic.buddha.ui.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.chat.model.ChatGroup
import com.classic.buddha.utils.GlideUtils
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class ChatGroupAdapter(data: List<ChatGroup>) : BaseQuickAdapter<ChatGroup, BaseViewHolder>(R.layout.item_chat_persion_list, data) {
    private var listener: SimpleListener<*>? = null
    private var datas: List<ChatGroup> = ArrayList()

    init {
        datas = data
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatGroup) {
        val nameText: TextView = helper.getView(R.id.tv_name)
        val chatPhoto: ImageView = helper.getView(R.id.iv_photo)
        val deleteText: TextView = helper.getView(R.id.btnDelete)
        val topText: TextView = helper.getView(R.id.btnTop)
        val chatLayout: LinearLayout = helper.getView(R.id.mLinearChatPersion)
        val swipeMenuLayout: View = helper.getView(R.id.mSwipeMenuLayout)

        // The index passed to the listener is the layout position minus one, fixed when the row is
        // bound, so a row at layout position 3 reports 2 until it is bound again.
        val position = helper.layoutPosition - 1

        nameText.text = item.groupName
        deleteText.text = App.getInstance().getLoaclLanguage().chats_msg_delete
        topText.text = App.getInstance().getLoaclLanguage().chats_set_top
        //设置群聊头像
        GlideUtils.loadCustomerViewHolder(mContext, item.groupPhoto, chatPhoto)

        // Both menu buttons report their action and then close the swipe menu at once; the cast
        // needs the mSwipeMenuLayout view to be a SwipeMenuLayout.
        deleteText.setOnClickListener { view ->
            listener?.onClick(position, "delete")
            (swipeMenuLayout as SwipeMenuLayout).quickClose()
        }

        topText.setOnClickListener { view ->
            listener?.onClick(position, "top")
            (swipeMenuLayout as SwipeMenuLayout).quickClose()
        }

        chatLayout.setOnClickListener{ view->
            listener?.onClick(position, "item")
        }
    }
}
