/*
 * Binds merchant graphic entries into code-info cards and can render a card layout to an image
 * file. convert puts the website field in the title and shows the name and the foreign-language
 * name only when they are non-empty. It also sets the prompt as footer text and loads the logo,
 * falling back to a bundled small logo. getCodeImage is separate from binding: the caller passes
 * an already laid-out view, which is rendered to a bitmap and written to a file.
 */
package com.classic.buddha.ui.aibw.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.GsonUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.aibw.model.MerchantGraphic
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.PhotoUtil
import com.classic.buddha.utils.WebViewUtils

import java.io.File

class CodeImageShowdapter(datas: List<MerchantGraphic>?) :
    BaseQuickAdapter<MerchantGraphic, BaseViewHolder>(R.layout.layout_aibw_code_info, datas) {
    private var listener: SimpleListener<*>? = null
    private var index = 0
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: MerchantGraphic) {
        val textViewYu: TextView = helper.getView(R.id.tv_aibw_code_info_yu)
        val textViewTitle: TextView = helper.getView(R.id.tv_aibw_code_info_title)
        val textViewRight: TextView = helper.getView(R.id.tv_aibw_code_info_title_right)
        val textViewFoot: TextView = helper.getView(R.id.tv_aibw_code_info_foot)
        val imageView: ImageView = helper.getView(R.id.igv_aibw_code_info_logo)
        val relate_logo: RelativeLayout = helper.getView(R.id.relate_logo)
        helper.adapterPosition
        textViewTitle.text = item.merchantGraphicWebsite
        // An empty or null name collapses the right-hand title so it takes no space; a non-empty
        // one makes it visible again, which matters when a recycled row had hidden it.
        if (!TextUtils.isEmpty(item.merchantGraphicName)) {
            textViewRight.visibility = View.VISIBLE
            textViewRight.text =
                item.merchantGraphicName }
        else textViewRight.visibility = View.GONE

        if (!TextUtils.isEmpty(item.merchantGraphicForeignLanguageName)) {
            textViewYu.visibility = View.VISIBLE
            textViewYu.text =
                item.merchantGraphicForeignLanguageName
        } else {
            textViewYu.visibility = View.GONE
        }
        // Each bind logs the whole item, serialized to JSON, at error level.
        XLog.e("---item->>>"+ GsonUtils.objectToString(item))
        textViewFoot.text = item.merchantGraphicPrompt
        // With no logo string the bundled image is set explicitly, so a recycled row never keeps
        // the previous entry's logo.
        if (!TextUtils.isEmpty(item.merchantGraphicLogo)) {
            GlideUtils.loadViewStringHolder(mContext, item.merchantGraphicLogo, imageView)
        } else {
            imageView.setImageResource(R.mipmap.ic_aibw_code_smail_logo)
        }
    }

    // 将码图布局保存为图片文件
    fun getCodeImage(mReleateCode: RelativeLayout): File? {
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // context. If rendering yields no bitmap, null is returned and no file is written.
        val bitmap = WebViewUtils.viewSaveToImage(mReleateCode, mContext as Activity)
        if (bitmap != null) {
            return PhotoUtil.getImageFileByBitmap(mContext, bitmap)
        }
        return null
    }
}
