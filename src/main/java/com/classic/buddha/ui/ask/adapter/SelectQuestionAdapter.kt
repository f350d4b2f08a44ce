/*
 * Shows suggested question tips as cards, each with an image and a title. Each card loads its tip
 * image through GlideUtils and falls back to a default picture when the URL is empty. On tap, a
 * card reports to the listener an index one below its layout position.
 */
package com.classic.buddha.ui.ask.adapter

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.HomeTipsInfo
import com.classic.buddha.utils.GlideUtils
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class SelectQuestionAdapter(data: List<HomeTipsInfo>?) : BaseQuickAdapter<HomeTipsInfo, BaseViewHolder>(R.layout.item_ask_select_quest, data) {

    private var listener: SimpleListener<*>? = null

    private var classify = 0

    init {
        classify = classify
    }


    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: HomeTipsInfo) {

        val askLayout = helper.getView<RelativeLayout>(R.id.mLinearAsk)
        val askImage = helper.getView<QMUIRadiusImageView>(R.id.mAskImage)
        val askTitle = helper.getView<TextView>(R.id.tvAskTitle)

        // With an empty image URL nothing is loaded, and a recycled view is reset to the layout's
        // default image.
        if (!TextUtils.isEmpty(item.tipsImage)) {
            GlideUtils.loadViewStringHolder(mContext, item.tipsImage, askImage)
        } else {
            askImage.setImageResource(R.mipmap.default_img_failed)
        }

        askTitle.text = item.tipsTitle

        // The reported index is the layout position minus one. A card at layout position 1 reports
        // 0, and one at position 3 reports 2. The receiver must apply the same offset when it
        // looks up the tip list.
        val index = helper.layoutPosition - 1

        askLayout.setOnClickListener {
            listener?.onClick(index)
        }


    }
}
