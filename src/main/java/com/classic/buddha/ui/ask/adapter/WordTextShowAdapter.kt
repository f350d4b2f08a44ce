/*
 * Shows words as chips whose selected state is kept in a set of positions, apart from the data
 * list. convert draws a chip white on the theme background when its position is in the set. The
 * range, select-all, clear and toggle methods change the set and then ask the RecyclerView to
 * rebind the affected rows. Clicks and long presses go to ItemClickListener with the bound
 * position, which a caller can use to drive those selection methods.
 */
package com.classic.buddha.ui.ask.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R

class WordTextShowAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_word_text, data) {

    /**
     * Positions, not words, are stored. Inserting or removing items therefore shifts which words
     * look selected unless the set is updated as well.
     */
    private val mSelected: HashSet<Int> = HashSet<Int>()
    private var mClickListener: ItemClickListener? = null

    private var listener : SimpleListener<*>? = null
    private var mDataList: List<String> = data

    init {
        mDataList = data
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }

    fun setListener(listener : SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val textView = helper.getView<TextView>(R.id.itemText)
        val position = helper.adapterPosition
        textView.text = item

        if (mSelected.contains(position)) {
            textView.setTextColor(Color.parseColor("#ffffff"))
            textView.setBackgroundResource(R.drawable.bg_shape_theme_3)
        } else {
            textView.setTextColor(Color.parseColor("#333333"))
            textView.setBackgroundResource(R.drawable.bg_shape_ddd_3)
        }

        // The position is captured when the row is bound, so it is only current until the next
        // rebind.
        textView.setOnClickListener { view ->
            if (mClickListener != null) {
                mClickListener!!.onItemClick(view, position)
            }
        }

        textView.setOnLongClickListener { view ->
            var handled = false
            if (mClickListener != null) {
                handled = mClickListener!!.onItemLongClick(view, position)
            }
            // The listener's own Boolean result decides whether the long press is consumed;
            // without a listener it stays unconsumed.
            handled
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onItemLongClick(view: View?, position: Int): Boolean
    }

    /**
     * start~end 范围内的选中状态改变
     * @param start
     * @param end
     * @param selected
     */
    fun selectRange(start: Int, end: Int, selected: Boolean) {
        // When start is greater than end, the set is left unchanged. For start 2, end 4 and
        // selected true, positions 2, 3 and 4 are added and three rows starting at 2 are
        // refreshed.
        if (start <= end) {
            for (i in start..end) {
                if (selected) {
                    mSelected.add(i)
                } else {
                    mSelected.remove(i)
                }
            }
        }
        notifyItemRangeChanged(start, end - start + 1)
    }

    /**
     * 清空所有选中项
     */
    fun deselectAll() {
        mSelected.clear()
        notifyDataSetChanged()
    }

    /**
     * 全部选上
     */
    fun selectAll() {
        // Adds every index from 0 to size minus 1 of the list given at construction.
        for (i in mDataList.indices) {
            mSelected.add(i)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the live set itself. Changes made through it alter what convert draws but trigger no
     * refresh.
     */
    val selection: HashSet<Int>
        get() = mSelected

    /**
     * Flips the selected state of one position and refreshes only that row.
     */
    fun toggleSelection(pos: Int) {
        if (mSelected.contains(pos)) {
            mSelected.remove(pos)
        } else {
            mSelected.add(pos)
        }
        notifyItemChanged(pos)
    }
}
