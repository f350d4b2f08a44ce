/*
 * Shows purchase records (PurchaseBean) in rows inflated from the personal shop order item layout.
 * updateItem is empty, so each row shows only what the layout itself defines and gets no click
 * listener.
 */
package com.classic.buddha.ui.mine.shop

import android.view.LayoutInflater
import android.view.ViewGroup

import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemPersonalShopOrderBinding
import com.classic.buddha.ui.ask.product.PurchaseBean

class PersonalShopOrderAdapter : BaseRecycleViewAdapter<ItemPersonalShopOrderBinding, PurchaseBean>() {
    override fun updateItem(holder: MyViewHolder, position: Int) {
    }

    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemPersonalShopOrderBinding {
        return ItemPersonalShopOrderBinding.inflate(inflater, parent, false)
    }
}
