/*
 * Renders personal code cards in item_my_code_personal rows. Each card uses the item's first
 * graphic and first language entry, plus a fixed personal type label. Tapping anywhere on the row
 * reports the row's position with the tag detail to the listener from setListener.
 */
package com.classic.buddha.ui.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.aibw.model.PersonalDataReq
import com.classic.buddha.utils.GlideUtils

class MyCodePersonalAdapter(data: List<PersonalDataReq>) :
    BaseQuickAdapter<PersonalDataReq, BaseViewHolder>(
        R.layout.item_my_code_personal, data
    ) {
    private var listener: SimpleListener<*>? = null
    /**
     * Holds the same list that was given to BaseQuickAdapter.
     */
    private var datas: List<PersonalDataReq> = ArrayList<PersonalDataReq>()

    init {
        this.datas = data
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PersonalDataReq) {
        val ivCodeImage = helper.getView<ImageView>(R.id.ivCodeImage)
        val tvCodeName = helper.getView<TextView>(R.id.tvCodeName)
        val tvCodeType = helper.getView<TextView>(R.id.tvCodeType)
        val tvCodeEmail = helper.getView<TextView>(R.id.tvCodeEmail)
        val tvCodeMoble = helper.getView<TextView>(R.id.tvCodeMoble)

        // When the graphic list is null or empty, the image and name are cleared so the recycled
        // view does not show a previous item.
        if (item.graphicList != null && item.graphicList.size != 0) {
            val orgGraphic = item.graphicList.get(0)
            GlideUtils.loadViewStringHolder(
                mContext,
                orgGraphic.personalGraphicCode,
                ivCodeImage
            )
            tvCodeName.text = orgGraphic.personalGraphicName
        } else {
            ivCodeImage.setImageDrawable(null)
            tvCodeName.text = ""
        }
        // Mobile and email come from the first language entry. With no entries, these fields are
        // cleared.
        if (item.languageList != null && item.languageList.size != 0) {
            val language = item.languageList.get(0)
            tvCodeMoble.setText(language.personalMobile)
            tvCodeEmail.setText(language.personalEmail)
        } else {
            tvCodeMoble.text = ""
            tvCodeEmail.text = ""
        }
        // Every row shows the same localized personal label, whatever the item contains.
        tvCodeType.setText(App.getInstance().loaclLanguage.aigc_type_personal)
        // adapterPosition is read when the tap happens rather than at bind, so it reflects moves
        // since the last bind. It can be -1 (NO_POSITION) while a row is being removed. With no
        // listener set, the tap does nothing.
        helper.itemView.setOnClickListener { listener?.onClick(helper.adapterPosition, "detail") }
    }
}
