/*
 * Binds post entries to feed rows with time, nickname, avatar, title and a nine-grid of media. The
 * grid shows all the comma-separated images, or else the single video cover, or else it is hidden.
 * Taps on the row and on any grid image both reach the shared itemOnClickListener with the same
 * position and post.
 */
package com.classic.buddha.ui.news.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemFindBinding
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.utils.GlideUtils
import me.simple.view.ImageAdapter

class FindAdapter : BaseRecycleViewAdapter<ItemFindBinding, PostBean>(true) {
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemFindBinding {
        return ItemFindBinding.inflate(inflater, parent, false)
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val bean = data[position]
        holder.binding.root.setOnClickListener {
            itemOnClickListener?.onClick(position, data[position], it)
        }

        holder.binding.apply {
            tvPostTime.text = bean.postTime
            tvUserName.text = bean.userNick

            GlideUtils.loadCustomerViewHolder(holder.itemView.context,bean.userPhoto,ivHead)
            tvContent.text = bean.postTitle
            // Each branch sets visibility because recycled holders keep the previous row's state.
            // Without that, a row with no media shown after a row with images would still show the
            // old grid.
            if (!TextUtils.isEmpty(bean.postImages)) {
                holder.binding.nineGridview.visibility = View.VISIBLE
                // "a.jpg,b.jpg" gives two URLs. Split keeps empty pieces, so "a.jpg," also passes
                // an empty string.
                loadImage(holder,position,bean.postImages.split(",").toList())
            }else if (!TextUtils.isEmpty(bean.postVideoCover)){
                val images = mutableListOf<String>()
                images.add(bean.postVideoCover)
                holder.binding.nineGridview.visibility = View.VISIBLE
                loadImage(holder,position,images)
            }else {
               holder.binding.nineGridview.visibility = View.GONE
            }
        }

    }

    fun loadImage(holder: MyViewHolder,position: Int, url: List<String>) {
        val adapter = ImageAdapter(url) { view, item, index ->
            Glide.with(view)
                .load(item) // item: String
                .centerCrop()
                .into(view)
        }
        // A tap on any image reports the row, with the grid as the clicked view, not the index of
        // the image.
        adapter.setOnItemViewClick { _, _ ->
            itemOnClickListener?.onClick(position, data[position], holder.binding.nineGridview)
        }
        adapter.setOnExtraViewClick { _ ->
        }
        holder.binding.nineGridview.setAdapter(adapter)


    }


}
