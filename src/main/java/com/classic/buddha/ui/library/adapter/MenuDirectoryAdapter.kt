/*
 * Binds DirectoryShowInfo items as menu rows showing a title and a free label, and forwards row
 * taps by adapter position to the listener supplied through setListener.
 */
package com.classic.buddha.ui.library.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.library.model.DirectoryShowInfo

/**
 * Description: 课程模块列表展示 <br></br>
 */

class MenuDirectoryAdapter(data: List<DirectoryShowInfo>)
    : BaseQuickAdapter<DirectoryShowInfo, BaseViewHolder>(R.layout.item_learn_menu, data) {

    private var listener: SimpleListener<*>? = null
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    private var classify: Int = 0

    override fun convert(helper: BaseViewHolder, item: DirectoryShowInfo) {
        val mRelativeflag = helper.getView<RelativeLayout>(R.id.mRelative)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvType = helper.getView<TextView>(R.id.tvType)

        tvTitle.text = item.title

        val adapterPosition = helper.adapterPosition
        // isFree 0 shows the localized free text from App's language set; every other value clears
        // the label so recycled rows don't keep it.
        if (item.isFree == 0) {
            tvType.text = App.getInstance().loaclLanguage.learn_free
        } else {
            tvType.text = ""
        }
        // The position read at bind time is passed on; nothing happens if no listener is set.
        mRelativeflag.setOnClickListener { listener?.onClick(adapterPosition) }
    }
}
