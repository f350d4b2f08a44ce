/*
 * Binds SimpleProduct rows, keeping each row's checked state in the item's select field rather
 * than in the view. The queries scan the data on every call, while selectAll writes every item and
 * rebinds all rows. An item's checkbox writes select first and then forwards the event to
 * onCheckedChangeListener, which the activity uses to refresh its totals.
 */
package com.classic.buddha.ui.ask.product.shoppincar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import cn.droidlover.xdroidmvp.log.XLog
import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemProductShoppingCarBinding
import com.classic.buddha.ui.ask.product.SimpleProduct
import com.classic.buddha.utils.CommonTool
import com.classic.buddha.utils.GlideUtils

class ProductShoppingCarAdapter :
    BaseRecycleViewAdapter<ItemProductShoppingCarBinding, SimpleProduct>() {
    private var isSelectAll = false

    /**
     * Stops at the first unselected item and returns false; an empty list returns true.
     */
    fun isSelectAll(): Boolean {
        data.forEach {
            if (!it.select) {
                return false
            }
        }
        return true
    }

    fun setSelectAll(selectAll: Boolean) {
        isSelectAll = selectAll
    }

    /**
     * Called only for user toggles of a row, not when rows are bound or selectAll runs, because
     * binding detaches it before setChecked.
     */
    var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductShoppingCarBinding {
        return ItemProductShoppingCarBinding.inflate(inflater, parent, false)
    }

    /**
     * Sums selected prices times their counts; prices are stored in hundredths. For example, 1999
     * and 2 × 501 give 30.01.
     * Any unselected item also clears the isSelectAll flag.
     */
    fun getTotalPrice(): Double {
        var total: Double = 0.0
        data.forEach {
            if (it.select) {
                LogUtils.d("价格= " + it.productPrice.toDouble().toString())
                total = CommonTool.addMoney(
                    total,
                    it.productPrice.toDouble() * it.productCount / 100.0f,
                    2
                )
            } else {
                isSelectAll = false
            }
        }
        return total
    }

    /**
     * The loop variable shadows data; notifyDataSetChanged then rebinds every row so each checkbox
     * shows the new value.
     */
    fun selectAll(selectAll: Boolean) {
        for (data in data) {
            data.select = selectAll
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a new list holding the same item objects in list order, so changing an item there
     * changes the adapter's item too.
     */
    fun getSelectData(): List<SimpleProduct> {
        val selectDatas = ArrayList<SimpleProduct>()
        data.forEach {
            if (it.select) {
                selectDatas.add(it)
            }
        }
        return selectDatas
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val model = data[position]
        holder.binding.tvProductName.setText(model.productName)
        holder.binding.tvProductDec.setText(model.productDesc)
        XLog.d("价格= " + model.productPrice.toString() + "---" + model.productPrice.toDouble())
        // The stored price is divided by 100 to two places before display, then the count.
        holder.binding.tvPrice.setText("$" + CommonTool.div(model.productPrice, 100.0, 2) + " ×" + model.productCount)
        GlideUtils.loadRoundImageView(
            holder.itemView.context,
            model.productIntroduceImage,
            holder.binding.ivProduct
        )
        // Drop the listener of a recycled holder so it doesn't change the previous item
        holder.binding.cbCheck.setOnCheckedChangeListener(null)
        holder.binding.cbCheck.setChecked(model.select)
        // Attached after setChecked, so binding a row never reports a change; the lambda captures
        // this row's model, so it writes to the item now shown.
        holder.binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            model.select = isChecked
            onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
        }

    }
}
