/*
 * Binds news posts to rows, plus a header that holds a banner of featured posts. Header posts live
 * in headData, separate from the row data, and reach the banner through a new NewsBannerAdapter
 * built on each header bind. Taps on rows and on banner items both go to the same
 * itemOnClickListener, so its bean argument may come from either list.
 */
package com.classic.buddha.ui.news.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.ItemInterestPostBinding
import com.classic.buddha.databinding.ItemNewsTodayBinding
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.utils.GlideUtils
import com.youth.banner.indicator.CircleIndicator

class NewAdapter : BaseRecycleViewAdapter<ItemInterestPostBinding, PostBean>() {

    val headData = mutableListOf<PostBean>()
    /**
     * Replaces the header contents and refreshes the whole adapter, so the header is rebound with
     * the new list.
     */
    fun setHeadData(data: List<PostBean>) {
        headData.clear()
        headData.addAll(data)
        notifyDataSetChanged()
    }
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemInterestPostBinding {
        return ItemInterestPostBinding.inflate(inflater, parent, false)
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val bean = data[position]
        holder.itemView.setOnClickListener {
            itemOnClickListener?.onClick(position, data[position], it)
        }

        holder.binding.apply {
            tvAuthor.text = bean.userNick
            // The row image is the first comma-separated image, or else the video cover.
            // Visibility is not changed here.
            if (!TextUtils.isEmpty(bean.postImages)) {
                val images = bean.postImages.split(",")
                GlideUtils.loadBannerRoundViewHolder(holder.itemView.context, images[0], holder.binding.ivImage)
            }else {
                GlideUtils.loadBannerRoundViewHolder(holder.itemView.context, bean.postVideoCover, holder.binding.ivImage)
            }

            tvPostTime.text = bean.postTime
            tvPostTitle.text = bean.postTitle


        }

    }

    override fun updateHeadView(holder: BaseViewHolder, position: Int) {
        // The header holder's binding must be an ItemNewsTodayBinding. Any other type makes this
        // cast throw ClassCastException.
        val headBinding = holder.baseBinding  as ItemNewsTodayBinding
        val adapter = NewsBannerAdapter(headData)
        adapter.listener = object :IItemOnClickListener{
            override fun onClick(position: Int, bean: Any?, v: View) {
                itemOnClickListener?.onClick(position,bean,v)
            }
        }
        headBinding.bannerNewsToday.setAdapter(adapter)
            .setIndicator(CircleIndicator(headBinding.root.context))
    }


}
