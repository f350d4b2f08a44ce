/*
 * Binds income records into item_income rows, showing a name, content, a formatted creation time
 * and a signed, colored amount. The amount is stored in hundredths and shown with two decimals
 * after the localized price label. Whether it reads as a gain or a deduction depends only on
 * incomeClassify.
 */
package com.classic.buddha.ui.mine.adapter

import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.model.BeInvitedUsersInfo

class Incomedapter(data: List<BeInvitedUsersInfo>?) :
    BaseQuickAdapter<BeInvitedUsersInfo, BaseViewHolder>(R.layout.item_income, data) {
    private var listener: SimpleListener<*>? = null
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: BeInvitedUsersInfo) {
        helper.setText(R.id.tvName, item.incomeName)
        helper.setText(R.id.tvXw, item.incomeContent)
        helper.setText(R.id.tv_time, DateUtils.strToDateStr3(item.createTime))
        val mPrice = helper.getView<TextView>(R.id.tvMoney)
        // Classify values 1 and 3 both render as a gain, with a plus sign in the theme color. Any
        // other value, null included, falls to the else branch as a black minus amount.
        if (item.incomeClassify != null && item.incomeClassify == 1) {
            mPrice.setTextColor(mContext.getColor(R.color.color_theme))
            // The change is turned into an Int, divided by 100.0 and formatted to two places, so
            // 1234 becomes 12.34 and the text reads plus, the price label, then 12.34.
            // String.format uses the default locale for the decimal separator.
            mPrice.setText(
                "+" + App.getInstance().loaclLanguage.learn_price + String.format(
                    "%.2f",
                    item.incomeChange.toInt()/ 100.toDouble()
                )
            )
        }     else if (item.incomeClassify != null && item.incomeClassify == 3) {
            mPrice.setTextColor(mContext.getColor(R.color.color_theme))
            mPrice.setText(
                "+" + App.getInstance().loaclLanguage.learn_price + String.format(
                    "%.2f",
                    item.incomeChange.toInt()/ 100.toDouble()
                )
            )
        } else {
            // The sign comes from the branch, not from the number, so a stored 500 shows as minus,
            // the price label, then 5.00.
            mPrice.setTextColor(mContext.getColor(R.color.black))
            mPrice.setText(
                "-" + App.getInstance().loaclLanguage.learn_price + String.format(
                    "%.2f",
                    item.incomeChange.toInt()/ 100.toDouble()
                )
            )
        }

    }

}
