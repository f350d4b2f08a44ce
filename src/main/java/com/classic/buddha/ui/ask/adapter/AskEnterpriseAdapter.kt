/*
 * Binds each enterprise entry to an item row, showing its type name, merchant name and merchant
 * description, plus the first image of a comma-separated list when there is one. Taps on the row
 * body go to a listener registered through setListener, along with the row position and a "detail"
 * tag, so the owning screen decides what a tap opens.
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
import com.classic.buddha.ui.ask.model.AskEnterpriseInfo
import com.classic.buddha.utils.GlideUtils

class AskEnterpriseAdapter(data: List<AskEnterpriseInfo>?) : BaseQuickAdapter<AskEnterpriseInfo, BaseViewHolder>(R.layout.item_ask_enterprise, data) {


    /**
     * Stays null until setListener runs; the safe call drops any tap made before then.
     */
    private var listener: SimpleListener<*>? = null


    private var index = -1

    override fun convert(helper: BaseViewHolder, item: AskEnterpriseInfo) {

        val typeName = helper.getView<TextView>(R.id.typeName)
        val tvTitle1 = helper.getView<TextView>(R.id.tvTitle1)
        val tvTitle2 = helper.getView<TextView>(R.id.tvTitle2)
        val tvTitle3 = helper.getView<TextView>(R.id.tvTitle3)
        val icWordImage = helper.getView<ImageView>(R.id.icWordImage)
        val mRelativeWord = helper.getView<RelativeLayout>(R.id.mRelativeWord)

        typeName.text = item.typeName
        tvTitle1.text = item.merchantName
        tvTitle3.text = item.merchantDesc

        if (!TextUtils.isEmpty(item.image)) {
            icWordImage.visibility = View.VISIBLE
            val images = item.image
            // Only the first entry is loaded, so "a.jpg,b.jpg" shows "a.jpg"; a value with no
            // comma yields itself as the single element.
            val split = images.split(",")
            GlideUtils.loadViewStringHolder(mContext, split[0], icWordImage)
        } else {
            icWordImage.visibility = View.GONE
        }

        val position = helper.adapterPosition

        mRelativeWord.setOnClickListener {
            listener?.onClick(position, "detail")
        }

    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

}
