/*
 * Lists languages by their local name. The language whose code equals the code passed at
 * construction gets darker text and a check icon. A tap reports the row's position to the
 * listener. The mark does not move on tap, because the compared code is only set in the
 * constructor.
 */
package com.classic.buddha.ui.ask.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.model.MLanguage

class SelectLanguagedapter(data: List<MLanguage>?, language : String) : BaseQuickAdapter<MLanguage, BaseViewHolder>(R.layout.item_language, data) {

    private var listener: SimpleListener<*>? = null

    private var languages = ""

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    init {
        languages = language
    }

    override fun convert(helper: BaseViewHolder, item: MLanguage) {

        val wordLayout = helper.getView<RelativeLayout>(R.id.mRelativelanguage)
        val selectYes = helper.getView<ImageView>(R.id.iv_select_yes)
        val languageText = helper.getView<TextView>(R.id.tvlanguage)

        languageText.text = item.languageNameLocal
        val index = helper.adapterPosition

        // This is an exact string match on languageCode. If no item matches, no row shows the
        // check.
        if (item.languageCode == languages ) {
            languageText.setTextColor(Color.parseColor("#242E3D"))
            selectYes.visibility = View.VISIBLE
        } else  {
            languageText.setTextColor(Color.parseColor("#040404"))
            selectYes.visibility = View.GONE
        }

        wordLayout.setOnClickListener {
            // A listener must be set before any row is tapped. The position passed is the one
            // captured when the row was bound.
            listener!!.onClick(index)
        }

    }
}
