/*
 * Shows ScoreInfo items as selectable tiles and keeps at most one highlighted, tracked by the
 * index field. convert compares each row's position with index to pick white text on
 * bg_shape_theme_5 or grey text on bg_shape_white_3. A tap or a call to setAdapterPosition updates
 * index and rebinds all rows, which moves the highlight. Taps then pass the position, with no tag,
 * to the listener from setListener.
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

class MyScoreAdapter(mList: List<ScoreInfo>?) :
    BaseQuickAdapter<ScoreInfo, BaseViewHolder>(R.layout.item_user_scroe, mList) {

    private var listener: SimpleListener<*>? = null
    /**
     * Starts at -1, which no adapter position matches, so nothing is highlighted at first. A null
     * value is also treated as no selection.
     */
    private var index: Int? = -1

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    /**
     * Lets the screen choose a tile before any tap. For example, setAdapterPosition(0) highlights
     * the first item and rebinds the rest plain.
     */
    fun setAdapterPosition(index: Int) {
        this.index = index
        notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: ScoreInfo) {
        val tvNames = helper.getView<TextView>(R.id.tv_names)
        tvNames.text = "${item.scoreValue}${ App.getInstance().loaclLanguage.mine_score}"
        val tvPrices = helper.getView<TextView>(R.id.tv_prices)
        // sellPrice is divided by 100 and formatted with two decimals after the learn_price label.
        tvPrices.setText("${ App.getInstance().loaclLanguage.learn_price}${String.format("%.2f", item.sellPrice / 100)}")
        val mLinearSelect = helper.getView<LinearLayout>(R.id.mLinearSelect)
        val adapterPosition = helper.adapterPosition
        // With index 2, row 2 gets white text on the theme shape, and rows 0, 1 and 3 get
        // color_666666 text on the white shape.
        if (index == null || index != adapterPosition) {
            tvNames.setTextColor(mContext.getColor(R.color.color_666666))
            tvPrices.setTextColor(mContext.getColor(R.color.color_666666))
            mLinearSelect.background = mContext.getDrawable(R.drawable.bg_shape_white_3)
        } else {
            tvNames.setTextColor(mContext.getColor(R.color.color_white))
            tvPrices.setTextColor(mContext.getColor(R.color.color_white))
            mLinearSelect.background = mContext.getDrawable(R.drawable.bg_shape_theme_5)
        }
        mLinearSelect.setOnClickListener {
            // Stored before the rebind so that the tapped row draws as selected in the same pass.
            index = adapterPosition
            notifyDataSetChanged()
            listener?.onClick(adapterPosition)
        }
    }
}
