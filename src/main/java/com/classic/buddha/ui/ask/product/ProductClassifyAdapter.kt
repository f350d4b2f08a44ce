/*
 * Shows category names as selectable tabs, giving the row at index one background and every other
 * row another. The selection changes either from outside through updateIndex or by tapping a row,
 * and both paths redraw the whole list.
 */
package com.classic.buddha.ui.ask.product

import android.view.LayoutInflater
import android.view.ViewGroup

import com.classic.buddha.R
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.LayoutAskEnterpriseSelectBinding
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean

class ProductClassifyAdapter : BaseRecycleViewAdapter<LayoutAskEnterpriseSelectBinding, EnterpriseTypeBean>() {
    /**
     * -1 matches no position, so initially no row is highlighted.
     */
    private var index = -1
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LayoutAskEnterpriseSelectBinding {
       return LayoutAskEnterpriseSelectBinding.inflate(inflater,parent,false)
    }
    fun updateIndex( indexs: Int) {
        index = indexs
        notifyDataSetChanged()
    }
    override fun updateItem(
        holder: MyViewHolder,
        position: Int
    ) {
        val tvTab =holder.binding.expandableChildTextview
        val rlBg = holder.binding.mReleateSelect
        val bean = data[position]
        tvTab.text = bean.classifyName
        if (index == position) {
            rlBg.setBackgroundResource(R.drawable.bg_shape_1bd400_24)
        } else {
            rlBg.setBackgroundResource(R.drawable.bg_shape_d0d0d0_24)
        }
        rlBg.setOnClickListener { v ->
            index = position
            itemOnClickListener?.onClick(position, bean, v)
            notifyDataSetChanged()
        }
    }
}
