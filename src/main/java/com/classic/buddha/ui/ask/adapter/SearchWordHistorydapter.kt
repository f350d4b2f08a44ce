/*
 * Lists past search words, each with its text and a close icon, and sends both kinds of tap to one
 * SimpleListener. The word is passed with the tag "detail" for a text tap or "close" for an icon
 * tap, so the receiver tells the actions apart by that second argument. With no listener set, taps
 * do nothing.
 */
package com.classic.buddha.ui.ask.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryInfo

class SearchWordHistorydapter(data: List<AskWordSearchHistoryInfo>?) : BaseQuickAdapter<AskWordSearchHistoryInfo, BaseViewHolder>(R.layout.item_search_history_text, data) {

    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: AskWordSearchHistoryInfo) {

        val closeImage = helper.getView<ImageView>(R.id.ivClose)
        val textView = helper.getView<TextView>(R.id.itemText)
        textView.text = item.wordName

        textView.setOnClickListener {
            listener?.onClick(item.wordName, "detail")
        }
        closeImage.setOnClickListener {
            listener?.onClick(item.wordName, "close")
        }
    }
}
