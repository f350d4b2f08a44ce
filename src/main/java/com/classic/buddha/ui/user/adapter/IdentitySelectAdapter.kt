/*
 * Binds each role entry to a row showing its circular image and title, and tracks one selected
 * row. Clicking a row stores its layout position, redraws the whole list so only that row gets the
 * themed background, and reports the position to the listener with the tag "select".
 */
package com.classic.buddha.ui.user.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.HomeTipsInfo

class IdentitySelectAdapter(data: List<HomeTipsInfo>?) : BaseQuickAdapter<HomeTipsInfo, BaseViewHolder>(R.layout.item_identity_select,data) {
    private var classify = 0
    /**
     * Selected layout position; it starts at -10 so no row matches until the first click, since
     * positions begin at 0.
     */
    private var index = -10
    private var listener: SimpleListener<*>? = null

    init {
        this.classify = classify
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: HomeTipsInfo) {
        val mLinearAsk = helper.getView<LinearLayout>(R.id.mLinearAsk)
        val ivIdentityImage = helper.getView<ImageView>(R.id.ivIdentityImage)
        val tvIdentityTitle = helper.getView<TextView>(R.id.tvIdentityTitle)
        item?.apply {
            if (!TextUtils.isEmpty(item.tipsImage)){
                ILFactory.getLoader().loadCircle(item.tipsImage, ivIdentityImage, null)
            }
            tvIdentityTitle.text = item.tipsTitle
        }

        val position = helper.layoutPosition

        if (position == index){
            mLinearAsk.setBackgroundResource(R.drawable.bg_shape_theme_10)
        }else{
            mLinearAsk.setBackgroundResource(R.drawable.bg_shape_white_10)
        }

        // The click uses the position captured when this row was bound, and notifyDataSetChanged
        // rebinds every row so the previously selected one goes back to the white background.
        mLinearAsk.setOnClickListener {
            index = position
            notifyDataSetChanged()
            listener?.onClick(position,"select")
        }
    }
}
