/*
 * Shows a list of image URL strings. Each URL is loaded through GlideUtils' round banner loader
 * into the row's image view, and a tap reports the position and URL to itemOnClickListener.
 */
package com.classic.buddha.ui.news.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemImageBinding
import com.classic.buddha.utils.GlideUtils

class FindImageAdapter : BaseRecycleViewAdapter<ItemImageBinding, String>() {
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemImageBinding {
        return ItemImageBinding.inflate(inflater,parent,false)
    }

    /**
     * The count comes straight from mData, so it matches the list that updateItem indexes.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val data  =  mData[position]
        holder.itemView.setOnClickListener {
            itemOnClickListener?.onClick(position,data,it)
        }
        GlideUtils.loadBannerRoundViewHolder(holder.itemView.context,data,holder.binding.ivImg)

    }
}
