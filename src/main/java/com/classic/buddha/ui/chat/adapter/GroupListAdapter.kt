/*
 * Lists chat groups with photo and name, and reports a tap on a row's container to the listener
 * with only the row position.
 */
package com.classic.buddha.ui.chat.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.ChatGroup
import com.classic.buddha.utils.GlideUtils

class GroupListAdapter(private var datas: List<ChatGroup>): BaseQuickAdapter<ChatGroup, BaseViewHolder>(R.layout.item_group_list, datas) {
    private var listener :SimpleListener<*> ?= null

    fun setListener(listener : SimpleListener<*>?){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatGroup) {
        val mLinearChatPersion = helper.getView<LinearLayout>(R.id.mLinearChatPersion)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val photo = helper.getView<ImageView>(R.id.photo)

        // The position is read at bind time and captured by the click lambda below, so the
        // listener receives the index the row had when it was last bound.
        val position = helper.layoutPosition
        GlideUtils.loadViewStringHolder(mContext, item.groupPhoto, photo)
        tv_title.text = item.groupName

        mLinearChatPersion.setOnClickListener {
            listener?.onClick(position)
        }
    }
}
