/*
 * Binds group member tiles, each with a round avatar and nickname. In an owned group it turns the
 * tail positions into add and delete tiles. The click handlers pass the bound position and a tag
 * to the listener from setListener, and the host reads the tag to tell the two actions apart.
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
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.utils.GlideUtils

/**
 * When isMineGroups is true, the last two entries of datas become the add and delete tiles.
 * Otherwise every entry is a member.
 */
class GroupDetailAdapter(private var datas: List<FriendUser>, private var isMineGroups: Boolean): BaseQuickAdapter<FriendUser, BaseViewHolder>(R.layout.item_group_detail, datas) {
    private var listener :SimpleListener<*> ?= null

    fun setListener(listener : SimpleListener<*>?){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: FriendUser) {
        val mLinearContact = helper.getView<LinearLayout>(R.id.mLinearContact)
        val searchImage = helper.getView<ImageView>(R.id.searchImage)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val mLinearAdd = helper.getView<LinearLayout>(R.id.mLinearAdd)
        val mLinearDel = helper.getView<LinearLayout>(R.id.mLinearDel)

        val position = helper.layoutPosition
        GlideUtils.loadRoundImageView(mContext, item.userPhoto, searchImage)
        tv_title.text = item.userNick

        // With six entries, position 5 becomes the delete tile, position 4 the add tile, and
        // positions 0 to 3 stay members. Every branch sets all three views, so a recycled row
        // never keeps a stale tile.
        if(isMineGroups){
            if (position == datas.size -1){
                mLinearContact.visibility = View.GONE
                mLinearAdd.visibility = View.GONE
                mLinearDel.visibility = View.VISIBLE
            }else if (position == datas.size -2){
                mLinearContact.visibility = View.GONE
                mLinearAdd.visibility = View.VISIBLE
                mLinearDel.visibility = View.GONE
            }else{
                mLinearContact.visibility = View.VISIBLE
                mLinearAdd.visibility = View.GONE
                mLinearDel.visibility = View.GONE
            }
        }else{
            mLinearAdd.visibility = View.GONE
            mLinearDel.visibility = View.GONE
            mLinearContact.visibility = View.VISIBLE
        }

        mLinearAdd.setOnClickListener {
            listener?.onClick(position, "add")
        }
        // The delete tile reports the tag "close", the same tag CreateGroupAdapter sends from its
        // close button.
        mLinearDel.setOnClickListener {
            listener?.onClick(position, "close")
        }
    }
}
