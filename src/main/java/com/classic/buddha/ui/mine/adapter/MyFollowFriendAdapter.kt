/*
 * Binds FollowInfo items into rows of item_my_follow_master, showing a round avatar, the nickname
 * and a status label picked from the follow flag. Taps go to the listener from setListener as the
 * row position plus a tag: "detail" for the row body and "follow" for the status label. A status
 * tap flips the flag on the item itself and rebinds every row before the listener is told, so the
 * listener already sees the new value.
 */
package com.classic.buddha.ui.mine.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.model.FollowInfo

class MyFollowFriendAdapter(data: List<FollowInfo>?) : BaseQuickAdapter<FollowInfo, BaseViewHolder>(R.layout.item_my_follow_master, data) {

    /**
     * Stays null until setListener is called, and the safe calls below then ignore taps.
     */
    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }


    override fun convert(helper: BaseViewHolder, item: FollowInfo) {
        val mLinearContact = helper.getView<RelativeLayout>(R.id.mLinearContact)
        val ivMaster = helper.getView<ImageView>(R.id.ivMaster)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val options = ILoader.Options(R.mipmap.ic_mine_profile, R.mipmap.ic_mine_profile)
        ILFactory.getLoader().loadCircle(item.userPhoto, ivMaster, options)
        tvName.text = item.userNick
        // Cleared on every bind so that a recycled view does not keep text from an earlier item.
        tvContent.text = ""
        if (item.follow) {
            tvStatus.text =  App.getInstance().loaclLanguage.global_follow
        } else {
            tvStatus.text =  App.getInstance().loaclLanguage.global_unfollow
        }
        // Read once at bind time. Both click lambdas capture this number instead of asking the
        // holder again when tapped.
        val adapterPosition = helper.adapterPosition
        mLinearContact.setOnClickListener {
            listener?.onClick(adapterPosition, "detail")
        }
        tvStatus.setOnClickListener {
            // The flag changes on the list item itself, so the change lasts and is there for the
            // listener to read at this position.
            item.follow = !item.follow
            notifyDataSetChanged()
            listener?.onClick(adapterPosition, "follow")
        }

    }

}
