/*
 * Shows a list of network icons whose image source depends on a mode passed at construction, and
 * reports icon taps by row position.
 */
package com.classic.buddha.ui.aibw.adapter

import android.widget.ImageView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.classic.buddha.utils.GlideUtils

class NetSelectdapter(data: List<NetWorkInfo>?, index: Int) :
    BaseQuickAdapter<NetWorkInfo, BaseViewHolder>(R.layout.item_net_image, data) {
    private var listener: SimpleListener<*>? = null
    /**
     * Copied from the constructor's index argument; a value of 1 selects iconLink, and any other
     * value selects icon.
     */
    private var type = 1

    init {
        type = index
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: NetWorkInfo) {
        val mImage = helper.getView<ImageView>(R.id.ivNetImage)
        val position = helper.adapterPosition
        // type 1 shows the link icon, any other type the plain icon
        if (type == 1) {
            GlideUtils.loadViewHolder(mContext, item.iconLink, mImage)
        } else {
            GlideUtils.loadViewHolder(mContext, item.icon, mImage)
        }
        mImage.setOnClickListener {
            // setListener must be called before any tap, because the listener is accessed with !!
            // here.
            listener!!.onClick(position)
        }
    }

}
