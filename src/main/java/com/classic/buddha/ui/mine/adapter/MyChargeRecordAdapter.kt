/*
 * Lists score records in item_charge_record rows, each showing the score value with the localized
 * score label appended. Every row also holds a nested RecyclerView that gets a one-column grid
 * layout on each bind. setAdapterPosition records a position in index and then redraws every row.
 */
package com.classic.buddha.ui.mine.adapter

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.model.ScoreInfo

class MyChargeRecordAdapter(data: List<ScoreInfo>?) :
    BaseQuickAdapter<ScoreInfo, BaseViewHolder>(R.layout.item_charge_record, data) {
    private var listener: SimpleListener<*>? = null
    /**
     * Starts at -1 until setAdapterPosition sets it.
     */
    private var index: Int? = -1
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    fun setAdapterPosition(position: Int) {
        index = position
        // notifyDataSetChanged rebinds all rows, not just the one at position.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ScoreInfo) {
        val tvNames = helper.getView<TextView>(R.id.tv_names)
        // No separator is inserted, so a scoreValue of 50 shows as 50 followed directly by the
        // label text.
        tvNames.text = item.scoreValue.toString()+App.getInstance().loaclLanguage.mine_score
        val mRecycleView = helper.getView<RecyclerView>(R.id.mRecycleView)
        // A new manager is made on each bind, and a span count of 1 lays the nested items out as a
        // single column.
        val manager = GridLayoutManager(mContext, 1)
        mRecycleView.layoutManager = manager
    }
}
