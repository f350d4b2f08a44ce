/*
 * Binds a list of translation entries to rows that show a language name, translated text and a
 * checkbox, and collects the checked entries on request. When the user toggles a checkbox, convert
 * writes the new state into that item's isSelect flag and then notifies the listener with the row
 * position and "select". getSelectedLanguages later reads the same item objects, so selection
 * state lives in the data rather than in the views.
 */
package com.classic.buddha.ui.aibw.adapter

import android.widget.CheckBox
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.aibw.model.TranslateListInfo

class CompanySelectLanguagedapter(data: List<TranslateListInfo>) :
    BaseQuickAdapter<TranslateListInfo, BaseViewHolder>(R.layout.item_company_select_language, data) {

    /**
     * Holds the constructor's list itself, so the scan in getSelectedLanguages sees the isSelect
     * flags that convert changes.
     */
    private var datas: List<TranslateListInfo> = arrayListOf()
    private var index = 0
    private var listener: SimpleListener<*>? = null


    init {
        datas = data
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: TranslateListInfo) {
        val tvReceiveName = helper.getView<TextView>(R.id.tvReceiveName)
        val tvSaveBtn = helper.getView<CheckBox>(R.id.icSelect)
        val tvIndex = helper.getView<TextView>(R.id.tvComplany)
        val position = helper.adapterPosition
        tvReceiveName.text = item.languageName
        tvIndex.text = item.translateContent
        // The listener from this view's previous binding is still attached at this point, so this
        // assignment can fire it; the isPressed check below makes that call return early.
        tvSaveBtn.isChecked = item.isSelect
        tvSaveBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to user taps, not to programmatic changes while binding
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            item.isSelect = isChecked
            if (listener != null) {
                listener?.onClick(position,"select")
            }
        }
    }

    /**
     * Returns the checked entries in list order, or an empty list when none are checked.
     */
    fun getSelectedLanguages(): List<TranslateListInfo> {
        val selectedLanguages = mutableListOf<TranslateListInfo>()
        for (item in datas) {
            if (item.isSelect) {
                selectedLanguages.add(item)
            }
        }
        return selectedLanguages
    }
}
