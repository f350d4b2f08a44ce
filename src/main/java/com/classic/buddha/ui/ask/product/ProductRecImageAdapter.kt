/*
 * Binds a list of image strings to item views: each row loads its string with Glide into
 * ivProduct. A tap on the image passes the position and string to the shared item click listener.
 */
package com.classic.buddha.ui.ask.product

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemProductRecImgBinding

class ProductRecImageAdapter : BaseRecycleViewAdapter<ItemProductRecImgBinding, String>() {

    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductRecImgBinding {
        return ItemProductRecImgBinding.inflate(inflater, parent, false)
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val item = data[position]
        holder.binding.ivProduct.setOnClickListener {
            // The listener is optional; when it is null, a tap does nothing.
            itemOnClickListener?.onClick(position, item, it)
        }
        Glide.with(holder.itemView).load(item).into(holder.binding.ivProduct)
    }
}
