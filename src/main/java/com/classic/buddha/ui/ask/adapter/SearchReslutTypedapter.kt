/*
 * Shows a list of type names as single-choice tabs. The row whose position matches the stored
 * selected index is highlighted with the theme color and an indicator view; that is the first row
 * until something is tapped. A tap stores that row's position, rebinds every row so the highlight
 * moves, then passes the tapped string to the listener.
 */
package com.classic.buddha.ui.ask.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R

class SearchReslutTypedapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_result_type, data) {

    private var listener: SimpleListener<*>? = null

    /**
     * Position of the highlighted row. It starts at 0, so the first row appears chosen before any
     * tap.
     */
    private var index = 0


    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: String) {

        val textView = helper.getView<TextView>(R.id.itemText)
        val checkedView = helper.getView<View>(R.id.viewType)
        textView.text = item
        val index = helper.adapterPosition
        if (index == this.index) {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_theme))
            checkedView.visibility = View.VISIBLE
        } else {
            textView.setTextColor(Color.parseColor("#666666"))
            checkedView.visibility = View.INVISIBLE
        }

        textView.setOnClickListener {
            // The index stored here is the position captured when this row was bound. The full
            // rebind that follows clears the old highlight and draws the new one.
            this.index = index
            notifyDataSetChanged()
            listener?.onClick(item)
        }
    }
}
