/*
 * Shows ScoreInfo items as selectable wallet tiles. Each tile has the fixed text "US" and a price
 * taken from sellPrice. The index field holds the highlighted position, and convert compares every
 * row against it to choose theme-coloured text on bg_shape_theme_white_3 or color_181818 text on
 * bg_shape_white_3. A tap, or a call to setAdapterPosition from outside, updates index and rebinds
 * every row. Taps also send the position to the listener.
 */
package com.classic.buddha.ui.mine.adapter

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.model.ScoreInfo

class MyWalletAdapter(mList: List<ScoreInfo>?) :
    BaseQuickAdapter<ScoreInfo, BaseViewHolder>(R.layout.item_user_wallet, mList) {

    private var listener: SimpleListener<*>? = null
    /**
     * -1 matches no row, so no tile is highlighted until a tap or setAdapterPosition. convert also
     * treats null as unselected.
     */
    private var index: Int? = -1

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    fun setAdapterPosition(index: Int) {
        this.index = index
        notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: ScoreInfo) {
        val tvNames = helper.getView<TextView>(R.id.tv_names)
        // The same text goes on every tile; only the price differs from item to item.
        tvNames.setText("US")
        val tvPrices = helper.getView<TextView>(R.id.tv_prices)
        tvPrices.setText("${ App.getInstance().loaclLanguage.learn_price}${String.format("%.2f", item.sellPrice / 100)}")
        val mLinearSelect = helper.getView<LinearLayout>(R.id.mLinearSelect)
        val adapterPosition = helper.adapterPosition
        // For example, with index 1 only the second tile takes the theme colours, and every other
        // tile, or all tiles when index is -1, stays in 181818.
        if (index == null || index != adapterPosition) {
            tvNames.setTextColor(mContext.getColor(R.color.color_181818))
            tvPrices.setTextColor(mContext.getColor(R.color.color_181818))
            mLinearSelect.background = mContext.getDrawable(R.drawable.bg_shape_white_3)
        } else {
            tvNames.setTextColor(mContext.getColor(R.color.color_theme))
            tvPrices.setTextColor(mContext.getColor(R.color.color_theme))
            mLinearSelect.background = mContext.getDrawable(R.drawable.bg_shape_theme_white_3)
        }
        mLinearSelect.setOnClickListener {
            // The highlight moves here and is redrawn before the listener hears of the position,
            // so only one tile is ever highlighted.
            index = adapterPosition
            notifyDataSetChanged()
            listener?.onClick(adapterPosition)
        }
    }
}
