/*
 * Binds NetWorkInfo entries into item_network rows. Each row shows either a text label or a
 * clickable icon, depending on the item's status. Status 1 rows show the type text and have no
 * click action. Every other status shows the first comma-separated icon, loaded through
 * GlideUtils, and opens the item's link through HelpUtils when the row is tapped.
 */
package com.classic.buddha.ui.ask.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.HelpUtils

class NetWorkAdapter(data: List<NetWorkInfo>) : BaseQuickAdapter<NetWorkInfo, BaseViewHolder>(R.layout.item_network, data) {

    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: NetWorkInfo) {

        val typeText = helper.getView<TextView>(R.id.tvType)
        val icImage = helper.getView<ImageView>(R.id.icWordImage)
        val wordLayout = helper.getView<RelativeLayout>(R.id.mRelativeWord)

        // Both branches set the visibility of both views and the click listener, because a
        // recycled holder keeps whatever the previous item left. Clearing the listener stops a
        // status-1 row from opening an earlier item's link.
        if (item.status == 1) {
            typeText.visibility = View.VISIBLE
            icImage.visibility = View.GONE
            typeText.text = item.type
            wordLayout.setOnClickListener(null)
        } else {
            icImage.visibility = View.VISIBLE
            typeText.visibility = View.GONE
            if (!TextUtils.isEmpty(item.icon)) {
                icImage.visibility = View.VISIBLE
                // 多张图片以逗号分隔，取第一张
                val image = item.icon.split(",")
                // For an icon value "a.png,b.png" the split gives ["a.png", "b.png"], so only
                // a.png is loaded. A value with no comma is loaded whole.
                GlideUtils.loadViewStringHolder(mContext, image[0], icImage)
            } else {
                icImage.visibility = View.GONE
            }

            wordLayout.setOnClickListener {
                HelpUtils.jumpUriToBrowser(mContext, item.link)
            }
        }


        val index = helper.adapterPosition

    }

}
