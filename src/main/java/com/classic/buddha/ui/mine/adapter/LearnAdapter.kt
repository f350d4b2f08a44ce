/*
 * Shows learning directories in item_user_learn_collect rows with their name and blurb, and
 * reports a tap on a row to whoever called setListener. A tap arrives as the row position plus the
 * tag detail, so the listener looks up the item itself.
 */
package com.classic.buddha.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.library.model.DirectoryLearnInfo

class LearnAdapter(data: List<DirectoryLearnInfo>?, type: Int) :
    BaseQuickAdapter<DirectoryLearnInfo, BaseViewHolder>(R.layout.item_user_learn_collect, data) {
    private var listener: SimpleListener<*>? = null
    /**
     * Set once from the constructor's type argument in init.
     */
    private var types = 0
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    init {
        this.types = type
    }

    override fun convert(helper: BaseViewHolder, item: DirectoryLearnInfo) {
        val mRelativeLearn = helper.getView<RelativeLayout>(R.id.mRelativeLearn)
        val iv_state = helper.getView<ImageView>(R.id.tv_state)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val txtitle = helper.getView<TextView>(R.id.txtitle)
        tvName.text = item.directoryName
        txtitle.text = item.blurb
        // The position is read at bind time and captured in the click lambda, so the value sent is
        // the one from this row's last bind.
        val position = helper.getAdapterPosition()
        mRelativeLearn.setOnClickListener(View.OnClickListener {
            // Taps are ignored while no listener is set.
            if (listener != null) listener!!.onClick(
                position,
                "detail"
            )
        })

    }


}
