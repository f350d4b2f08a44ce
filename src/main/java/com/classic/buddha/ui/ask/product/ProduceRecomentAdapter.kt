/*
 * Binds recommended products into rows showing name, dollar price and an image loaded with Glide.
 * Row taps go to the base adapter's itemOnClickListener with the position and the product.
 */
package com.classic.buddha.ui.ask.product

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.droidlover.xdroidmvp.log.XLog

import com.bumptech.glide.Glide
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemProductRecomentBinding
import com.classic.buddha.utils.CommonTool

/**
 * Describe:推荐的产品
 */
class ProduceRecomentAdapter : BaseRecycleViewAdapter<ItemProductRecomentBinding, SimpleProduct>(){
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductRecomentBinding {
        return ItemProductRecomentBinding.inflate(inflater,parent,false)
    }
    override fun updateItem(
        holder: MyViewHolder,
        position: Int
    ) {
        val productRecommentBean = data[position]
        val binding = holder.binding
        binding.tvProductName.text=productRecommentBean.productName
        // The text is a dollar sign followed by CommonTool.div applied to productPrice with 100.0
        // and 2.
        binding.tvPrice.text="$"+ CommonTool.div(productRecommentBean.productPrice,100.0,2)
        XLog.d("推荐的图片链接 = "+productRecommentBean.productIntroduceImage)
        Glide.with(holder.itemView).load(productRecommentBean.productIntroduceImage).into(binding.ivProduct)

        // The position is captured when the row is bound, so the click reports the index from that
        // last bind.
        holder.itemView.setOnClickListener { v->
            itemOnClickListener?.onClick(position,productRecommentBean,v)
        }
    }

}
