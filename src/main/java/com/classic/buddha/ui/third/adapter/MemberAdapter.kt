/*
 * Binds each membership upgrade option into a list row: a name, a sell price split into a pre-tax
 * amount and a GST amount, a struck-through original price, and a selected or unselected look.
 * Prices arrive in hundredths and are divided by 100 for display. The check flag on each item
 * decides the row's colors and label text.
 */
package com.classic.buddha.ui.third.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.third.model.MMemberUpgrade
import com.lihang.ShadowLayout

class MemberAdapter(data: List<MMemberUpgrade>) : BaseQuickAdapter<MMemberUpgrade, BaseViewHolder>(
    R.layout.item_order_selected, data
) {
    private var listener: SimpleListener<*>? = null

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: MMemberUpgrade) {
        val layout: ShadowLayout = helper.getView(R.id.sl_item)
        val selectedIcon: ImageView = helper.getView(R.id.iv_selected)
        val selectedText: TextView = helper.getView(R.id.tv_selected)
        val numText: TextView = helper.getView(R.id.tv_num)
        val priceText: TextView = helper.getView(R.id.tv_price)
        val priceOneText: TextView = helper.getView(R.id.tv_price_one)
        val priceTwoText: TextView = helper.getView(R.id.tv_price_two)
        priceOneText.visibility = View.VISIBLE
        priceTwoText.visibility = View.VISIBLE
        // GST share of the sell price (12.5%)
        val gstPrice = String.format("%.2f", (item.sellPrice * 0.125) / 100)
        priceText.text =
            App.getInstance().loaclLanguage.learn_price + String.format("%.2f", item.sellPrice / 100.0 - gstPrice.replace(',', '.').toDouble())
        priceOneText.text =
            App.getInstance().loaclLanguage.learn_price + String.format("%.2f", item.originalPrice / 100.0)
        priceTwoText.text =
            App.getInstance().loaclLanguage.learn_gst + App.getInstance().loaclLanguage.learn_price + gstPrice
        //upgradeName
        if (!TextUtils.isEmpty(item.upgradeName)) {
            // The name falls back from upgradeName to directoryName, then to the localized access
            // text when both are empty.
            numText.text = item.upgradeName
        } else if (!TextUtils.isEmpty(item.directoryName)) {
            numText.text = item.directoryName
        } else {
            numText.text = App.getInstance().loaclLanguage.order_access
        }
        if (item.isCheck) {
            layout.setLayoutBackground(mContext.getColor(R.color.color_theme))
            selectedText.background = mContext.getDrawable(R.drawable.bg_shape_theme_10_half)
            // A non-empty upgradeUnit replaces the selected or unselected label in both branches;
            // only the backgrounds differ.
            if (!TextUtils.isEmpty(item.upgradeUnit)) {
                selectedText.text = getUpgradeName(item.upgradeUnit)
            } else {
                selectedText.text = App.getInstance().loaclLanguage.learn_selected
            }
        } else {
            layout.setLayoutBackground(mContext.getColor(R.color.white))
            selectedText.background =
                mContext.getDrawable(R.drawable.bg_shape_909090_10_left_right)
            if (!TextUtils.isEmpty(item.upgradeUnit)) {
                selectedText.text = getUpgradeName(item.upgradeUnit)
            } else {
                selectedText.text = App.getInstance().loaclLanguage.learn_unselected
            }
        }
        // Strike-through is OR-ed onto the existing paint flags so any other flags stay set.
        priceOneText.paint.flags = priceOneText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun getUpgradeName(upgradeUnit: String): String {
        // Maps the YEAR and MONTH units to localized labels; any other unit text is shown as it
        // is.
        return if (upgradeUnit == "YEAR") {
            App.getInstance().loaclLanguage.order_yearly
        } else if (upgradeUnit == "MONTH") {
            App.getInstance().loaclLanguage.order_monthly
        } else {
            upgradeUnit
        }
    }
}
