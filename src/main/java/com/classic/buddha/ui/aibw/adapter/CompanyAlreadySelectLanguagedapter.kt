/*
 * Shows a list of languages with the chosen one marked. The chosen code starts as the
 * constructor's languageCode. Each row compares its own languageCode with it and gets the accent
 * colour and check icon on a match, dark text and no icon otherwise. A tap makes that row's code
 * the chosen one, redraws every row and passes the row position to the listener.
 */
package com.classic.buddha.ui.aibw.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.model.MLanguage

class CompanyAlreadySelectLanguagedapter(data: List<MLanguage>?,languageCode: String ) :
    BaseQuickAdapter<MLanguage, BaseViewHolder>(R.layout.item_language, data) {
    private var listener: SimpleListener<*>? = null
    private var languageCodes="";
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }
    init {
        this.languageCodes=languageCode
    }

    override fun convert(helper: BaseViewHolder, item: MLanguage) {
        val mRelativelanguage: RelativeLayout = helper.getView(R.id.mRelativelanguage)
        val iv_select_yes: ImageView = helper.getView(R.id.iv_select_yes)
        val tv_language_chinese: TextView = helper.getView(R.id.tv_language_chinese)
        tv_language_chinese.text=item.languageNameLocal
        val position = helper.adapterPosition
        // Matching uses exact string equality, so a code that matches no row leaves every row
        // unmarked.
        if (item.languageCode==languageCodes){
            tv_language_chinese.setTextColor(ContextCompat.getColor(mContext, R.color.color_DEBA7E))
            iv_select_yes.visibility=View.VISIBLE
        }else{
            tv_language_chinese.setTextColor(Color.parseColor("#040404"))
            iv_select_yes.visibility=View.GONE
        }

        mRelativelanguage.setOnClickListener {
            languageCodes=item.languageCode
            notifyDataSetChanged()
            // setListener must be called before any row is tapped, because the listener is
            // dereferenced with !!.
            listener!!.onClick(position)
        }
    }
}
