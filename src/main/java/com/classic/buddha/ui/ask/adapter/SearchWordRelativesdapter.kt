package com.classic.buddha.ui.ask.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R

/**
 * Suggested words shown while typing a search; the caller's item click searches the tapped word.
 */
class SearchWordRelativesdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_word_text, data) {

    override fun getItemId(position: Int): Long = position.toLong()

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.itemText).text = item
    }
}
