/*
 * Binds post entries to rows showing author, time, title and one rounded thumbnail. The thumbnail
 * is the first of the comma-separated post images, or the video cover when there are no images,
 * and it is loaded with a corner value of 20.
 */
package com.classic.buddha.ui.news.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemInterestPostBinding
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.utils.GlideUtils

class InterestAdapter : BaseRecycleViewAdapter<ItemInterestPostBinding, PostBean>(true) {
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
            if (!TextUtils.isEmpty(bean.postImages)) {
                holder.binding.ivImage.visibility = View.VISIBLE
                // Split always returns at least one element, so images[0] exists. For
                // "a.jpg,b.jpg" the thumbnail is "a.jpg".
                val images = bean.postImages.split(",")
                GlideUtils.loadRoundImageView(holder.itemView.context,images[0],holder.binding.ivImage,20)
            }else {
                // Visibility is set in both branches because recycled holders keep the last row's
                // state. When the post has neither images nor a cover, the view is hidden.
                holder.binding.ivImage.visibility = if (TextUtils.isEmpty(bean.postVideoCover)) View.GONE else View.VISIBLE
                GlideUtils.loadRoundImageView(holder.itemView.context,bean.postVideoCover,holder.binding.ivImage,20)
            }
            tvPostTime.text = bean.postTime
            tvPostTitle.text = bean.postTitle


        }

    }


}
