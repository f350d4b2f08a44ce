/*
 * Binds editable rows, each with an icon, a close button and a text field holding the entry's
 * link, and stores typed text in the item's link field. A tap on the close button reports only the
 * row position. Non-empty edits store the text and report the position together with the text,
 * while clearing the field only resets link to an empty string and does not notify. Each bind
 * replaces the field's watcher and keeps it in the view tag, so a recycled EditText does not write
 * into the previous row's item.
 */
package com.classic.buddha.ui.aibw.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.classic.buddha.utils.GlideUtils

class NetWordEditdapter(data: List<NetWorkInfo>?) :
    BaseQuickAdapter<NetWorkInfo, BaseViewHolder>(R.layout.item_net_edit_image, data) {
    internal var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: NetWorkInfo) {
        val mImage = helper.getView<ImageView>(R.id.ivNetImage)
        val closeImage = helper.getView<ImageView>(R.id.ivNetClose)
        val editNet = helper.getView<EditText>(R.id.mEditNet)
        val position = helper.adapterPosition
        GlideUtils.loadViewHolder(mContext, item.icon, mImage)
        closeImage.setOnClickListener {
            listener!!.onClick(position)
        }
        // A new watcher is created on every bind and captures this row's item and position.
        val mWatchListener: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Empty text stores "" in link and does not call the listener.
                if (TextUtils.isEmpty(s.toString())) {
                    item.link = ""
                } else {
                    item.link = s.toString()
                    if (listener != null) {
                        listener!!.onClick(position, s.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        // Drop the watcher left over from a recycled row before setting the text
        if (editNet.tag is TextWatcher) {
            editNet.removeTextChangedListener(editNet.tag as TextWatcher)
        }
        // A null or empty link shows an empty field.
        if (!TextUtils.isEmpty(item.link)) {
            editNet.setText(item.link)
        } else {
            editNet.setText("")
        }
        // The watcher is added after setText, so filling in the saved link does not trigger a
        // callback.
        editNet.addTextChangedListener(mWatchListener)
        // Stored so the next bind of this view can remove it.
        editNet.tag = mWatchListener
    }

}
