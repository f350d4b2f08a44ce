/*
 * Binds products into rows with name, dollar price, description and an image loaded through
 * GlideUtils.loadBigViewCornerHolder. Row taps are reported to itemOnClickListener together with
 * the position and product.
 */
package com.classic.buddha.ui.ask.product

import android.view.LayoutInflater
import android.view.ViewGroup

import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemProductBinding
import com.classic.buddha.utils.CommonTool
import com.classic.buddha.utils.GlideUtils

class ProductAdapter : BaseRecycleViewAdapter<ItemProductBinding, SimpleProduct>() {
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductBinding {
        return ItemProductBinding.inflate(inflater, parent, false)
    }

    override fun updateItem(
        holder: MyViewHolder,
        position: Int
    ) {
        val productBean = data[position]
        holder.binding.tvProductName.text = productBean.productName
        // Same price text as the recommendation list: a dollar sign, then productPrice passed to
        // CommonTool.div with 100.0 and 2.
        holder.binding.tvPrice.text =  "$"+ CommonTool.div(productBean.productPrice,100.0,2)
        holder.binding.tvIntroduce.text = productBean.productDesc

        GlideUtils.loadBigViewCornerHolder(holder.itemView.context, productBean.productIntroduceImage,holder.binding.ivImg)
        // With no itemOnClickListener set, taps do nothing.
        holder.itemView.setOnClickListener { itemOnClickListener?.onClick(position, productBean, it) }
    }


}
