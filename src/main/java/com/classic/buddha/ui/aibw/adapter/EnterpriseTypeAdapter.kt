/*
 * Shows enterprise categories as a single-choice list that marks the chosen row with a tinted
 * background and gives the other rows white. The first row starts selected because index is 0. A
 * tap records the position, redraws every row and reports the position to the listener.
 */
package com.classic.buddha.ui.aibw.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean

class EnterpriseTypeAdapter(data: List<EnterpriseTypeBean>?) :
    BaseQuickAdapter<EnterpriseTypeBean, BaseViewHolder>(R.layout.layout_enterprise_type_select, data) {
    /**
     * Adapter position of the row drawn with the tinted background.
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
        // Only the row whose position equals index gets the tint, so exactly one row is tinted
        // whenever index is within the list.
        if (index == adapterPosition) {
            releateSelect.setBackgroundColor(Color.parseColor("#FFEDD3"))
        } else {
            releateSelect.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        releateSelect.setOnClickListener {
            index = adapterPosition
            // Rebinding all rows clears the tint from the previously chosen row.
            notifyDataSetChanged()
            listener?.onClick(adapterPosition)
        }
    }

}
