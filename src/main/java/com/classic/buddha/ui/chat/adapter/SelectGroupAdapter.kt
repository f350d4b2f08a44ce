/*
 * Shows contacts with a checkbox for picking group members and keeps each choice in the item's
 * isSelect flag. getSelectedFriends later collects the picked contacts from the list given to the
 * constructor.
 */
package com.classic.buddha.ui.chat.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.utils.GlideUtils

class SelectGroupAdapter(private var datas: List<ChatContact>): BaseQuickAdapter<ChatContact, BaseViewHolder>(R.layout.item_select_group, datas) {
    private var listener : SimpleListener<*> ?= null

    fun setListener(listener : SimpleListener<*>?){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatContact) {
        val ivSelect = helper.getView<CheckBox>(R.id.ivSelect)
        val searchImage = helper.getView<ImageView>(R.id.searchImage)
        val tv_title = helper.getView<TextView>(R.id.tv_title)

        val layoutPosition = helper.layoutPosition
        GlideUtils.loadCustomerViewHolder(mContext, item.friendPhoto, searchImage)
        // The old listener is removed before isChecked is set. Without this, restoring a recycled
        // checkbox would fire the previous row's listener and write the state into that row's
        // item.
        ivSelect.setOnCheckedChangeListener(null)
        ivSelect.isChecked = item.isSelect
        tv_title.text = item.friendNick

        ivSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isSelect = isChecked
            listener?.onClick(layoutPosition, "select")
        }
    }

    // 获取所有选中的好友
    fun getSelectedFriends(): List<ChatContact> {
        // Builds a new list in the original order, which is empty when nothing is checked.
        val selectedFriends = mutableListOf<ChatContact>()
        for (chatContact in datas) {
            if (chatContact.isSelect) {
                selectedFriends.add(chatContact)
            }
        }
        return selectedFriends
    }
}
