/*
 * Renders a shop's products as list rows. The base adapter supplies data, the view holders and
 * itemOnClickListener. This subclass inflates the row binding and fills in the image, name and
 * price for each position.
 */
package com.classic.buddha.ui.mine.shop

import android.view.LayoutInflater
import android.view.ViewGroup

import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemShopProductBinding
import com.classic.buddha.ui.ask.product.SimpleProduct
import com.classic.buddha.utils.CommonTool
import com.classic.buddha.utils.GlideUtils

class PersonalShopProductAdapter : BaseRecycleViewAdapter<ItemShopProductBinding, SimpleProduct>() {
    override fun updateItem(holder: MyViewHolder, position: Int) {
        val item = data[position]
        GlideUtils.loadRoundImageView(
            holder.itemView.context,
            item.productIntroduceImage,
            holder.binding.ivProduct
        )
        holder.binding.tvProductName.text = item.productName
        // The shown price is CommonTool.div(productPrice, 100.0, 2) with a dollar sign in front.
        holder.binding.tvProductPrice.text = "$" + CommonTool.div(item.productPrice,   100.0, 2)
        // The listener is set again on every bind. The captured position and item therefore always
        // match what the row displays now, even after the row is recycled.
        holder.itemView.setOnClickListener {
            itemOnClickListener?.onClick(position, item, it)
        }
    }

    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemShopProductBinding {
        return ItemShopProductBinding.inflate(inflater, parent, false)
    }
}
