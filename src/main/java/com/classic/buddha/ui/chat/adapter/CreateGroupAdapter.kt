/*
 * Binds contact rows for building a group, and draws the final entry of the list as an add tile
 * instead of a contact. Each bind loads the round avatar and nickname and picks the visible layout
 * from the row position. It also wires the add and close buttons to the listener given to
 * setListener, passing the position and a tag string.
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
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.utils.GlideUtils

class CreateGroupAdapter(private var datas: List<ChatContact>): BaseQuickAdapter<ChatContact, BaseViewHolder>(R.layout.item_create_group, datas) {
    private var listener : SimpleListener<*> ?= null

    fun setListener(listener : SimpleListener<*>?){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatContact) {
        val mLinearContact = helper.getView<LinearLayout>(R.id.mLinearContact)
        val searchImage = helper.getView<ImageView>(R.id.searchImage)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val mLinearAdd = helper.getView<LinearLayout>(R.id.mLinearAdd)
        val ivClose = helper.getView<ImageView>(R.id.ivClose)

        val layoutPosition = helper.layoutPosition
        GlideUtils.loadRoundImageView(mContext, item.friendPhoto, searchImage)
        tv_title.text = item.friendNick

        // Only the last index becomes the add tile. With four entries, position 3 hides the
        // contact layout and shows the add layout, and positions 0 to 2 do the reverse. Both
        // branches set both views because rows are recycled.
        if (layoutPosition == datas.size -1){
            mLinearContact.visibility = View.GONE
            mLinearAdd.visibility = View.VISIBLE
        }else{
            mLinearContact.visibility = View.VISIBLE
            mLinearAdd.visibility = View.GONE
        }

        mLinearAdd.setOnClickListener {
            listener?.onClick(layoutPosition, "add")
        }
        ivClose.setOnClickListener {
            listener?.onClick(layoutPosition, "close")
        }
    }
}
