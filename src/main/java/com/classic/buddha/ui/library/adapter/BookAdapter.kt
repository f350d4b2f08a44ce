/*
 * Binds each DirectoryLearnInfo to a book row showing its name, author, reading percentage and
 * cover image. Tapping the row passes the row's adapter position to the listener set through
 * setListener.
 */
package com.classic.buddha.ui.library.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.utils.GlideUtils

class BookAdapter(data: List<DirectoryLearnInfo>) : BaseQuickAdapter<DirectoryLearnInfo, BaseViewHolder>(R.layout.item_learn_book_item, data) {
    /**
     * Stays null until setListener is called, and row taps do nothing while it is null.
     */
    private var listener: SimpleListener<*>? = null
    private var wordName: String? = null

    init {
        wordName = ""
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: DirectoryLearnInfo) {
        val tvBookName = helper.getView<TextView>(R.id.tvBookName)
        val tvAuthorName = helper.getView<TextView>(R.id.tvAuthorName)
        val tvPercentage = helper.getView<TextView>(R.id.tvPercentage)
        val mLinearImage = helper.getView<RelativeLayout>(R.id.mLinearImage)
        val ivBookImage = helper.getView<ImageView>(R.id.ivBookImage)
        val mLinear = helper.getView<LinearLayout>(R.id.mLinear)
        tvBookName.text = item.directoryName
        tvAuthorName.text = item.author
        // Appends a percent sign to the number, so a readPercent of 35 shows as "35%".
        tvPercentage.text = item.readPercent.toString() + "%"
        if (!TextUtils.isEmpty(item.directoryLogoUrl)) {
            // The logo field can hold several comma-separated URLs, and only the first is loaded.
            // For example, "a.png,b.png" loads "a.png".
            val imageUrl = item.directoryLogoUrl.split(",")
            GlideUtils.loadViewStringHolder(mContext, imageUrl[0], ivBookImage)
        }
        // The position is captured when the row is bound, and the click lambda below passes that
        // value to the listener.
        val position = helper.adapterPosition

        mLinear.setOnClickListener(View.OnClickListener { listener?.onClick(position) })
    }
}
