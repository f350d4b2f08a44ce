/*
 * Binds each ArticleSplit as a course entry title separated by a divider line, and reports taps
 * through the listener supplied by setListener.
 */
package com.classic.buddha.ui.library.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.words.bean.ArticleSplit

/**
 * Description: 课程列表展示 <br></br>
 */

class CourseWordAdapter(data: List<ArticleSplit>)
    : BaseQuickAdapter<ArticleSplit, BaseViewHolder>(R.layout.item_course_word_list, data) {

    private var listener: SimpleListener<*>? = null
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ArticleSplit) {
        val tvCourseWord = helper.getView<TextView>(R.id.tvCourseWord)
        val viewline = helper.getView<View>(R.id.viewline)
        val mlinearCourse = helper.getView<LinearLayout>(R.id.mlinearCourse)
        val adapterPosition = helper.adapterPosition
        tvCourseWord.text = item.name

        // The divider is hidden only on the first row, so lines appear between entries and not
        // above the list.
        if (adapterPosition == 0) {
            viewline.visibility = View.GONE
        } else {
            viewline.visibility = View.VISIBLE
        }

        // The position captured at bind time is forwarded as is; with no listener set, taps do
        // nothing.
        tvCourseWord.setOnClickListener {
            listener?.onClick(adapterPosition) }
    }
}
