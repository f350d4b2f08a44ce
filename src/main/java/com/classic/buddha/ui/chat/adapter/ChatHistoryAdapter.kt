/*
 * Shows each chat-history entry's creation time and topic name. When a row is tapped, it hands the
 * entry's topic id, not a row index, to the listener set through setListener.
 */
package com.classic.buddha.ui.chat.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.ChatHistoryInfo

class ChatHistoryAdapter(data: List<ChatHistoryInfo>?) : BaseQuickAdapter<ChatHistoryInfo, BaseViewHolder>(R.layout.item_chat_history, data) {
    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatHistoryInfo) {
        val relativeLayout: RelativeLayout = helper.getView(R.id.mRelative)

        val timeText: TextView = helper.getView(R.id.tv_time)
        val topicText: TextView = helper.getView(R.id.tv_content)

        timeText.text = item.createTime
        topicText.text = item.topicName
        //点击事件
        val position = helper.adapterPosition
        // The topic id is asserted non-null, so tapping an entry without one throws.
        relativeLayout.setOnClickListener{
            listener?.onClick(item.topicId!!)
        }
    }
}
