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
import com.classic.buddha.ui.ask.model.MasterInfo

class MyFollowMasterAdapter(mList: List<MasterInfo>?) : BaseQuickAdapter<MasterInfo, BaseViewHolder>(R.layout.item_my_follow_master, mList) {

    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }


    /**
     * Fills each item_my_follow_master row from a MasterInfo: a round avatar, the master's name,
     * the introduction text and a status label picked from the follow flag. Taps on the row body
     * report the position with "detail" to the listener from setListener. Taps on the status label
     * flip the item's flag, rebind all rows, and then report the position with "follow".
     */
    override fun convert(helper: BaseViewHolder, item: MasterInfo) {
        val mLinearContact = helper.getView<RelativeLayout>(R.id.mLinearContact)
        val ivMaster = helper.getView<ImageView>(R.id.ivMaster)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val options = ILoader.Options(R.mipmap.ic_mine_profile, R.mipmap.ic_mine_profile)
        ILFactory.getLoader().loadCircle(item.masterAvatar, ivMaster, options)
        tvName.text = item.masterName
        // The second line shows masterIntroduce. The friend list clears this line instead.
        tvContent.text = item.masterIntroduce
        if (item.follow) {
            tvStatus.text =  App.getInstance().loaclLanguage.global_follow
        } else {
            tvStatus.text =  App.getInstance().loaclLanguage.global_unfollow
        }
        // Captured when the row binds, and shared by both click handlers below.
        val adapterPosition = helper.adapterPosition
        mLinearContact.setOnClickListener {
            listener?.onClick(adapterPosition, "detail")
        }
        tvStatus.setOnClickListener {
            // Flipping the flag before notifyDataSetChanged means the rebind shows the label for
            // the new state.
            item.follow = !item.follow
            notifyDataSetChanged()
            listener?.onClick(adapterPosition, "follow")
        }

    }

}
