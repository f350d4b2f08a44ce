/*
 * Shows classify names as pill-shaped choices, with at most one highlighted. The selected adapter
 * position is kept in index, which starts at -1 for none. Each bind compares the row against index
 * to pick the green or grey background, and both a tap and updateIndex change index and redraw
 * every row.
 */
package com.classic.buddha.ui.ask.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.AskClassifyInfo

class AskWordClassifyAdapter(data: List<AskClassifyInfo>?) : BaseQuickAdapter<AskClassifyInfo, BaseViewHolder>(R.layout.layout_ask_enterprise_select, data) {


    private var listener: SimpleListener<*>? = null

    private var index = -1

    override fun convert(helper: BaseViewHolder, item: AskClassifyInfo) {


        val select = helper.getView<RelativeLayout>(R.id.mReleateSelect)
        val expandText = helper.getView<TextView>(R.id.expandable_child_textview)

        expandText.text = item.classifyName

        val position = helper.adapterPosition

        if (index == position) {
            select.setBackgroundResource(R.drawable.bg_shape_1bd400_24)
        } else {
            select.setBackgroundResource(R.drawable.bg_shape_d0d0d0_24)
        }

        // Redrawing every row is what clears the old highlight: with index 2, tapping row 5 sets
        // index to 5, and rebinding turns row 2 grey.
        select.setOnClickListener {
            index = position
            listener?.onClick(position)
            notifyDataSetChanged()
        }

    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    fun updateIndex(indexs: Int) {
        this.index = indexs
        notifyDataSetChanged()
    }

}
