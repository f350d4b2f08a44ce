/*
 * Renders merchant code cards in item_my_code_merchant rows and drives the settings menu on each
 * card. convert fills a card from its first graphic and first language entry, then wires the
 * settings icon to showCustomPop with the row position. The language and state choices in the
 * popup go straight to the listener. The renew choice passes through a year-selection dialog,
 * whose result reaches the listener as content, edit and position. datas keeps the constructor
 * list so the popup can look the item up by position after binding.
 */
package com.classic.buddha.ui.mine.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.DateUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.dialog.CustomCodeSettingPopup
import com.classic.buddha.dialog.UICodeSelectYearDialog
import com.classic.buddha.global.App
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.utils.GlideUtils
import com.lxj.xpopup.XPopup

class MyCodeMerchantAdapter(data: List<MerchantDataReq>) :
    BaseQuickAdapter<MerchantDataReq, BaseViewHolder>(
        R.layout.item_my_code_merchant, data
    ) {
    private var listener: SimpleListener<*>? = null
    /**
     * Built on the first renew and reused for later ones, so one dialog instance serves the whole
     * adapter.
     */
    private var yearDialog: UICodeSelectYearDialog? = null
    /**
     * Points at the same list handed to BaseQuickAdapter, and lookups by position in the popup
     * read from it.
     */
    private var datas: List<MerchantDataReq> = ArrayList<MerchantDataReq>()

    init {
        this.datas = data
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: MerchantDataReq) {
        val ivCodeSetting = helper.getView<ImageView>(R.id.ivCodeSetting)
        val ivCodeImage = helper.getView<ImageView>(R.id.ivCodeImage)
        val tvCodeName = helper.getView<TextView>(R.id.tvCodeName)
        val tvCodeType = helper.getView<TextView>(R.id.tvCodeType)
        val tvEndTime = helper.getView<TextView>(R.id.tvEndTime)
        val tvCodeLanguage = helper.getView<TextView>(R.id.tvCodeLanguage)
        val tvCodeEnglish = helper.getView<TextView>(R.id.tvCodeEnglish)
        val mReleateLook = helper.getView<RelativeLayout>(R.id.mReleateLook)
        val tvLook = helper.getView<TextView>(R.id.tvLook)
        val tvLookTitle = helper.getView<TextView>(R.id.tvLookTitle)

        // Only the first graphic is shown. When the list is null or empty, the image and names are
        // cleared on this bind.
        if (item.graphicList != null && item.graphicList.size != 0) {
            val orgGraphic = item.graphicList.get(0)
            GlideUtils.loadViewStringHolder(
                mContext,
                orgGraphic.merchantGraphicCode,
                ivCodeImage
            )
            tvCodeName.text = orgGraphic.merchantGraphicName
            tvCodeEnglish.setText(orgGraphic.merchantGraphicForeignLanguageName)
        } else {
            ivCodeImage.setImageDrawable(null)
            tvCodeName.text = ""
            tvCodeEnglish.text = ""
        }
        if (item.languageList != null && item.languageList.size != 0) {
            val language = item.languageList.get(0)
            // A null or empty languageName falls back to the raw languageCode, so a missing name
            // shows the code instead.
            if (!TextUtils.isEmpty(language.languageName)) {
                tvCodeLanguage.setText(language.languageName)
            } else {
                tvCodeLanguage.setText(language.languageCode)
            }
            // Shown as the localized expiry label, a colon, then merchantValidDate as stored, with
            // no date formatting.
            tvEndTime.setText(App.getInstance().loaclLanguage.aigc_org_expire_time + ":" + language.merchantValidDate)
        } else {
            tvCodeLanguage.text = ""
            tvEndTime.text = ""
        }
        // The type label is the same fixed company text for every row.
        tvCodeType.setText(App.getInstance().loaclLanguage.aigc_type_company)
        // Captured at bind time, and both the popup and the later listener calls use this value.
        val position = helper.getAdapterPosition()
        ivCodeSetting.setOnClickListener(View.OnClickListener { v ->
            showCustomPop(
                ivCodeSetting,
                position
            )
        })
    }

    private fun showCustomPop(v: View?, position: Int) {
        // A fresh popup is built for each tap, so the listener attached below belongs to that tap
        // only.
        val myCustomPopup = CustomCodeSettingPopup(mContext)
        XPopup.Builder(mContext)
            .atView(v)
            .hasShadowBg(true)
            .shadowBgColor(Color.parseColor("#26000000"))
            .offsetY(ScreenUtils.dp2px(mContext, 2f))
            .offsetX(ScreenUtils.dp2px(mContext, 10f))
            .asCustom(myCustomPopup)
            .show()
        // The color and the listener are set after show is called, and choices made in the popup
        // go to the listener set here.
        myCustomPopup.setBubbleBgColor(ContextCompat.getColor(mContext, R.color.color_404040))
        myCustomPopup.setOnSimpleListener(object : SimpleListener<Any?>() {
            override fun onClick(type: String) {
                // Renew works out the allowed years from the first language's valid date and the
                // proof expiry date. Nothing happens when languageList is null or empty.
                if ("renew" == type) {
                    if (datas != null && datas.get(position) != null) {
                        val info = datas.get(position).info
                        val firstLanguage = datas.get(position).languageList?.firstOrNull() ?: return
                        // A result below zero stops here with the aigc_bizlicense_update message.
                        // Any other value, such as 3, is passed to the dialog as 3L.
                        val time = DateUtils.updateYearsByLocalDate(
                            firstLanguage.merchantValidDate, info.merchantProveExpireDate
                        )
                        if (time < 0) {
                            ToastUtils.showMessage(
                                mContext,
                                App.getInstance().loaclLanguage.aigc_bizlicense_update
                            )
                            return
                        }
                        showUICodeSelectYearDialog(time.toLong(), mContext, position)
                    }
                } else if ("language" == type) {
                    // Language and state choices carry no data of their own, so the listener gets
                    // only the row position and the tag.
                    if (listener != null) listener!!.onClick(position, "language")
                } else if ("state" == type) {
                    if (listener != null) listener!!.onClick(position, "state")
                }
            }
        })
    }

    private fun showUICodeSelectYearDialog(year: Long, context: Context, position: Int) {
        if (yearDialog == null) {
            // The cast requires the adapter's context to be an Activity, and any other Context
            // throws ClassCastException here.
            yearDialog = UICodeSelectYearDialog(context as Activity)
        }
        // Each call resets the cancel listener and the year model before showing the dialog,
        // because the same instance is shared across rows.
        yearDialog!!.setOnCancelListener()
        yearDialog!!.updateModelByDate(year)
        yearDialog!!.show()
        // The listener is replaced on each call, so a selection reports the position of the most
        // recent renew, not an earlier one.
        yearDialog!!.setSimpleListener(object : SimpleListener<String>() {
            public override fun onClick(content: String) {
                super.onClick()
                // The selected content leads the arguments here, unlike the popup callbacks, which
                // pass the position first.
                if (listener != null) listener!!.onClick(content, "edit", position)
            }
        })
    }

    private fun updateEditCodeDetail(position: Int) {
    }

    private fun updatePreviewCodeDetail(position: Int) {
    }
}
