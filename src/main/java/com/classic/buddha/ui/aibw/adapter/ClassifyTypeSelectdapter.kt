/*
 * Binds classification entries into a single-choice list. Each row shows the entry's classifyName,
 * in the theme colour when it is the tapped row and grey otherwise. A tap records that row,
 * redraws the whole list so only it is highlighted, then passes the name to the listener set
 * through setListener.
 */
package com.classic.buddha.ui.aibw.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.aibw.model.ClassifyCodeData

class ClassifyTypeSelectdapter(data: List<ClassifyCodeData>?) :
    BaseQuickAdapter<ClassifyCodeData, BaseViewHolder>(
        R.layout.item_search_history_text,
        data
    ) {
    private var listener: SimpleListener<*>? = null
    /**
     * Position of the highlighted row; -1 matches no row, so nothing is highlighted until the
     * first tap.
     */
    private var index = -1
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ClassifyCodeData) {
        val mRelativeitem: RelativeLayout = helper.getView(R.id.mRelativeitem)
        val ivClose: ImageView = helper.getView(R.id.ivClose)
        val text: TextView = helper.getView(R.id.itemText)
        // The close icon and its parent container are both hidden because this list shows only
        // text.
        ivClose.visibility = View.GONE
        (ivClose.parent as View).visibility = View.GONE
        text.text = item.classifyName
        val position = helper.layoutPosition
        if (index == position) {
            text.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme))
        } else {
            text.setTextColor(ContextCompat.getColor(mContext, R.color.color_BBBBBB))
        }
        mRelativeitem.setOnClickListener {
            // position was captured when the row was bound; after the full redraw every row
            // compares its own position against it to pick its colour.
            index = position
            notifyDataSetChanged()
            listener?.onClick(item.classifyName)
        }
    }
}
