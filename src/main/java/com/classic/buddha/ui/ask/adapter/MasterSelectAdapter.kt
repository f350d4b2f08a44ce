/*
 * Lists masters with a round avatar and a name, and reports a tap on a row to the listener set
 * through setListener.
 */
package com.classic.buddha.ui.ask.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.MasterInfo

class MasterSelectAdapter(data: List<MasterInfo>?) :
    BaseQuickAdapter<MasterInfo, BaseViewHolder>(R.layout.item_ask_select_master, data) {


    private var listener: SimpleListener<*>? = null

    override fun convert(helper: BaseViewHolder, item: MasterInfo) {
        val mLinearAsk = helper.getView<RelativeLayout>(R.id.mLinearAsk)
        val ivImage = helper.getView<ImageView>(R.id.masterImage)
        val tvAskTitle = helper.getView<TextView>(R.id.tvAskTitle)


        // An avatar is loaded as a circle only when its value is non-empty.
        if (!TextUtils.isEmpty(item.masterAvatar)) {
            ILFactory.getLoader().loadCircle(item.masterAvatar, ivImage, null)
        }
        tvAskTitle.text = item.masterName

        // The reported index is layoutPosition minus one, read at bind time, so the row at layout
        // position 3 passes 2 to onClick.
        val position = helper.layoutPosition - 1

        mLinearAsk.setOnClickListener {
            listener?.onClick(position)
        }
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }


}
