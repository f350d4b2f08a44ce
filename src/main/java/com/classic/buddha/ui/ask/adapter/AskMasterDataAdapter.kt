/*
 * Fills each item_master_news row from a MasterNewsInfo: avatar, author, time, title, text, an
 * optional cover and the like state with its count. A like tap changes the item itself, redraws
 * the row and then tells the listener, which has to send the request.
 */
package com.classic.buddha.ui.ask.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.MasterNewsInfo
import com.classic.buddha.utils.GlideUtils

/**
 * A master's news rows. Taps report the adapter position (the header counts) with "detail" for the
 * row and "like" for the like button, whose state flips here at once.
 */
class AskMasterDataAdapter(private val context: Context, data: List<MasterNewsInfo>?) :
    BaseQuickAdapter<MasterNewsInfo, BaseViewHolder>(R.layout.item_master_news, data) {

    /**
     * May be null; taps then only change the local like state.
     */
    private var listener: SimpleListener<String>? = null

    fun setOnSimpleListener(listener: SimpleListener<String>?) {
        this.listener = listener
    }

    /**
     * The id is the row's position, so it follows the slot and not the item.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun convert(helper: BaseViewHolder, item: MasterNewsInfo) {
        GlideUtils.loadCustomerViewHolder(context, item.authorAvatar, helper.getView<ImageView>(R.id.ivHead))
        helper.getView<TextView>(R.id.tvUserName).text = item.author
        helper.getView<TextView>(R.id.tvTime).text = item.createTime
        helper.getView<TextView>(R.id.tvTitle).text = item.title
        // Falls back to content only when subtitle is null; an empty subtitle shows as empty text.
        helper.getView<TextView>(R.id.tvContent).text = item.subtitle ?: item.content

        // The cover is the first of the comma-separated images.
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        if (!TextUtils.isEmpty(item.images)) {
            ivCover.visibility = View.VISIBLE
            // Example: images "a.jpg,b.jpg" loads "a.jpg"; a value with no comma loads whole.
            GlideUtils.loadBigViewCornerHolder(context, item.images.split(",")[0], ivCover)
        } else {
            ivCover.visibility = View.GONE
        }

        val ivLike = helper.getView<ImageView>(R.id.ivLike)
        val tvLikeNum = helper.getView<TextView>(R.id.tvLikeNum)
        ivLike.setImageResource(if (item.like) R.mipmap.ic_like_pre else R.mipmap.ic_like)
        tvLikeNum.text = item.newsLike.toString()

        // Position is taken at bind time; if rows move without a rebind, taps report the old
        // position.
        val position = helper.adapterPosition
        ivLike.setOnClickListener {
            // Example: like false and newsLike 3 become true and 4; notifyItemChanged redraws the
            // icon and count before the listener hears of the tap.
            item.like = !item.like
            item.newsLike += if (item.like) 1 else -1
            notifyItemChanged(position)
            listener?.onClick(position, "like")
        }
        helper.itemView.setOnClickListener { listener?.onClick(position, "detail") }
    }
}
