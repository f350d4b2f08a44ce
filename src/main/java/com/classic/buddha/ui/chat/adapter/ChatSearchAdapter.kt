/*
 * Lists friend-search results with a nickname and an optional avatar. When a row is tapped, it
 * reports a "detail" action with the row's index to the listener from setListener.
 */
package com.classic.buddha.ui.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.utils.GlideUtils
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class ChatSearchAdapter(data: List<FriendUser>?, classify: Int) : BaseQuickAdapter<FriendUser, BaseViewHolder>(R.layout.item_chat_search, data) {
    private var listener: SimpleListener<*>? = null
    private var wordName = ""
    private var classify = 0

    init{
        this.classify = classify
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    fun updateShowWord(wordNames: String) {
        this.wordName = wordNames
    }

    override fun convert(helper: BaseViewHolder, item: FriendUser) {
        val rawImage: QMUIRadiusImageView = helper.getView(R.id.searchImage)
        val nameText: TextView = helper.getView(R.id.tv_name)
        val searchRelative: RelativeLayout = helper.getView(R.id.ll_search)
        // userPhoto may hold several comma-separated entries, and only the first is loaded:
        // "a.jpg,b.jpg" shows a.jpg. A null or empty value sets the image view to GONE, so the row
        // closes up around the name.
        if (!TextUtils.isEmpty(item.userPhoto)) {
            rawImage.visibility = View.VISIBLE
            val photos = item.userPhoto
            val photo = photos.split(",")
            GlideUtils.loadCustomerViewHolder(mContext, photo[0], rawImage)
        } else {
            rawImage.visibility = View.GONE
        }
        nameText.text = item.userNick
        //点击事件
        val position = helper.adapterPosition
        searchRelative.setOnClickListener {
            listener?.onClick(position, "detail")
        }
    }
}
