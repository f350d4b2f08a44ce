/*
 * Lists year choices by name, hiding the divider on the first row, and reports the tapped row's
 * position through the listener.
 */
package com.classic.buddha.ui.aibw.adapter

import android.view.View
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.words.bean.ArticleSplit

class CodeSelectYeardapter(datas: List<ArticleSplit>?) :
    BaseQuickAdapter<ArticleSplit, BaseViewHolder>(R.layout.item_code_year_select, datas) {
    private var listener: SimpleListener<*>? = null
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ArticleSplit) {
        val tvCourseWord: TextView = helper.getView(R.id.tvCourseWord)
        val viewline: View = helper.getView(R.id.viewline)
        val position = helper.adapterPosition
        tvCourseWord.text = item.name
        // Only the first row lacks the divider, so rows are separated without a leading line above
        // the list.
        if (position == 0) {
            viewline.visibility = View.GONE
        } else {
            viewline.visibility = View.VISIBLE
        }

        tvCourseWord.setOnClickListener {
            // The reported position is the adapter position captured when the row was bound.
            listener?.onClick(position)
        }
    }
}
