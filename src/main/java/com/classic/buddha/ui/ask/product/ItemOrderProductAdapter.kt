package com.classic.buddha.ui.ask.product

import android.view.LayoutInflater
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemOrderProductBinding
import com.classic.buddha.ui.ask.product.shoppincar.ProductAddShoppingCarReq
import com.classic.buddha.utils.CommonTool
import com.classic.buddha.utils.GlideUtils

class ItemOrderProductAdapter : BaseRecycleViewAdapter<ItemOrderProductBinding, SimpleProduct>() {
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemOrderProductBinding {
        return ItemOrderProductBinding.inflate(inflater, parent, false)
    }

    /**
     * productPrice times productCount is divided by 100 and summed with 2-decimal rounding at each
     * step. For example, 1999 and 2 × 500 give 19.99 + 10.00 = 29.99.
     */
    fun getTotalPrice(): Double {
        var price = 0.0
        for (simpleProduct in data) {
            price = CommonTool.addMoney(price, simpleProduct.productPrice.toDouble() * simpleProduct.productCount / 100, 2).toDouble()
        }
        return price
    }

    /**
     * Returns null when the adapter holds no items, so an empty order is never built.
     */
    fun getBuyReq( email: String = "", remark: String = ""): BuyProductReq? {
        val productList = ArrayList<ProductAddShoppingCarReq>()
        for (simpleProduct in data) {
            productList.add(ProductAddShoppingCarReq(simpleProduct.productCode, simpleProduct.productCount, simpleProduct.cartId))
        }
        if (productList.size == 0) return null

        return BuyProductReq(email, productList, remark)
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val item = data[position]
        holder.binding.apply {
            tvProductName.text = item.productName
            // The stored price is shown divided by 100 to 2 decimals with a "$" prefix, then the count.
            tvPrice.text = "$" + CommonTool.div(item.productPrice,100.0, 2) + " ×" + item.productCount
            tvProductDec.text = item.productDesc
            GlideUtils.loadRoundImageView(
                holder.itemView.context,
                item.productIntroduceImage,
                ivProduct
            )
        }

    }


}
