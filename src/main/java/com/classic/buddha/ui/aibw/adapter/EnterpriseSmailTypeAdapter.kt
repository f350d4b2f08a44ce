/*
 * Shows enterprise categories as a single-choice list in which the chosen row's name is drawn in
 * the theme color and every other row in dark gray. Because index starts at 0, the first row is
 * highlighted before any tap. A tap stores the row position, redraws all rows so the old highlight
 * clears, and then passes the position to the listener.
 */
package com.classic.buddha.ui.aibw.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean

class EnterpriseSmailTypeAdapter(data: List<EnterpriseTypeBean>?) :
    BaseQuickAdapter<EnterpriseTypeBean, BaseViewHolder>(R.layout.layout_ask_enterprise_smail_select, data) {
    /**
     * Adapter position of the highlighted row.
     */
    private var index = 0
    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }
    override fun convert(helper: BaseViewHolder, item: EnterpriseTypeBean) {
        val textview = helper.getView<TextView>(R.id.expandable_child_textview)
        val releateSelect = helper.getView<RelativeLayout>(R.id.mReleateSelect)
        textview.text = item.classifyName
        val adapterPosition = helper.adapterPosition
        // For example, after a tap on row 2, index is 2, so only row 2 gets the theme color on the
        // next redraw.
        if (index == adapterPosition) {
            textview.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme))
        } else {
            textview.setTextColor(Color.parseColor("#333333"))
        }
        releateSelect.setOnClickListener {
            index = adapterPosition
            // A full redraw is needed because the previously highlighted row must also be rebound
            // to lose its color.
            notifyDataSetChanged()
            listener?.onClick(adapterPosition)
        }
    }
}
