/*
 * Lists score history entries as rows of item_user_scroe_detail, each showing a formatted date,
 * the score name and the amount of change. Only the colour of the change depends on the item.
 */
package com.classic.buddha.ui.mine.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.mine.model.ScoreInfo

class ScoreDetailAdapter(data: List<ScoreInfo>?) : BaseQuickAdapter<ScoreInfo, BaseViewHolder>(R.layout.item_user_scroe_detail, data) {

    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: ScoreInfo) {
        // The raw dateTime string goes through DateUtils.strToDateStr3 before it is displayed.
        helper.setText(R.id.tv_date, DateUtils.strToDateStr3(item.dateTime))
        helper.setText(R.id.tv_names, item.scoreName)
        val tvScroe = helper.getView<TextView>(R.id.tv_scroe)
        // A scoreConsumption of 2 shows the change in the theme colour. Any other value, such as
        // 1, uses color_333333. Both branches show the same scoreChange text.
        when (item.scoreConsumption) {
            2 -> {
                tvScroe.text = item.scoreChange.toString()
                tvScroe.setTextColor(mContext.getColor(R.color.color_theme))
            }
            else -> {
                tvScroe.setTextColor(mContext.getColor(R.color.color_333333))
                tvScroe.text = item.scoreChange.toString()
            }
        }
    }

}
