/*
 * Binds one-to-one chats to the same swipe-menu row layout used for group chats, showing the other
 * user's nickname and photo. Taps go to the single SimpleListener from setListener as an index
 * with an action string: "delete" and "top" come from the menu buttons, and "item" comes from the
 * row body. The two button labels come from the app's current language object on every bind.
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
import com.classic.buddha.ui.chat.model.ChatPersonal
import com.classic.buddha.utils.GlideUtils
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class ChatPersionAdapter(data: List<ChatPersonal>) : BaseQuickAdapter<ChatPersonal, BaseViewHolder>(R.layout.item_chat_persion_list, data) {
    private var listener: SimpleListener<*>? = null
    private var datas: List<ChatPersonal> = ArrayList()

    init {
        datas = data
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatPersonal) {
        val nameText: TextView = helper.getView(R.id.tv_name)
        val chatPhoto: ImageView = helper.getView(R.id.iv_photo)
        val deleteText: TextView = helper.getView(R.id.btnDelete)
        val topText: TextView = helper.getView(R.id.btnTop)
        val chatLayout: LinearLayout = helper.getView(R.id.mLinearChatPersion)
        val swipeMenuLayout: View = helper.getView(R.id.mSwipeMenuLayout)

        // The index reported to the listener is the layout position minus one, taken at bind time,
        // so layout position 5 reports 4 until the row is bound again.
        val position = helper.layoutPosition - 1

        //设置名字
        nameText.text = item.toNickName
        //设置前端语言
        deleteText.text = App.getInstance().getLoaclLanguage().chats_msg_delete
        topText.text = App.getInstance().getLoaclLanguage().chats_set_top
        //设置个人头像
        GlideUtils.loadCustomerViewHolder(mContext, item.toUserPhoto, chatPhoto)

        // Each menu button reports its action first and then calls quickClose, which needs
        // mSwipeMenuLayout to be a SwipeMenuLayout for the cast to succeed.
        deleteText.setOnClickListener { view ->
            listener?.onClick(position, "delete")
            (swipeMenuLayout as SwipeMenuLayout).quickClose()
        }

        topText.setOnClickListener { view ->
            listener?.onClick(position, "top")
            (swipeMenuLayout as SwipeMenuLayout).quickClose()
        }

        chatLayout.setOnClickListener { view->
            listener?.onClick(position, "item")
        }
    }
}
