/*
 * Renders word-search results with a title, a subtitle and the first logo image. Every row is
 * labelled with the same localized tab name, chosen by the type given at construction. Tapping a
 * row routes by the item's own type: 1 opens extData as a URL in WebViewActivity, and 2 opens
 * ProductDetailActivity with extData as the ID. Any other value passes the whole item as a
 * Serializable to AskSearchEnterpriseActivity.
 */
package com.classic.buddha.ui.ask.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.activity.AskSearchEnterpriseActivity
import com.classic.buddha.ui.ask.model.SearchWordResultInfo
import com.classic.buddha.ui.ask.product.ProductDetailActivity
import com.classic.buddha.ui.setting.WebViewActivity
import com.classic.buddha.utils.GlideUtils
import java.io.Serializable

class SearchWordResultAdapter(data: List<SearchWordResultInfo>?, type : Int) : BaseQuickAdapter<SearchWordResultInfo, BaseViewHolder>(R.layout.item_search_word_result, data) {

    private var listener: SimpleListener<*>? = null

    private var index = -1

    /**
     * Adapter-wide category that picks the row label: 1 gives the enterprise label, 2 the brand
     * label and any other value the product label. It is separate from item.type, which picks the
     * screen a tap opens.
     */
    private var type = -1

    init {
        this.type = type
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: SearchWordResultInfo) {

        val typeName = helper.getView<TextView>(R.id.typeName)
        val tvTitle1 = helper.getView<TextView>(R.id.tvTitle1)
        val tvTitle2 = helper.getView<TextView>(R.id.tvTitle2)
        val tvTitle3 = helper.getView<TextView>(R.id.tvTitle3)

        val icImage = helper.getView<ImageView>(R.id.icWordImage)
        val wordLayout = helper.getView<RelativeLayout>(R.id.mRelativeWord)

        if (type == 1) {
            typeName.text = App.getInstance().loaclLanguage.ask_word_tab_enterprise
        } else if (type == 2) {
            typeName.text = App.getInstance().loaclLanguage.ask_word_tab_brand
        } else {
            typeName.text = App.getInstance().loaclLanguage.ask_word_tab_product
        }

        tvTitle1.text = item.title
        tvTitle3.text = item.subtitle

        // An empty or null logo hides the image, so a recycled row does not keep a previous logo.
        // A logo value "x.jpg,y.jpg" loads only x.jpg.
        if (!TextUtils.isEmpty(item.logo)) {
            icImage.visibility = View.VISIBLE
            // 多张图片以逗号分隔，取第一张
            val image = item.logo.split(",")
            GlideUtils.loadViewStringHolder(mContext, image[0], icImage)
        } else {
            icImage.visibility = View.GONE
        }


        val index = helper.adapterPosition

        wordLayout.setOnClickListener {
           if (item.type == 1) {
               Router.newIntents(mContext)
                       .putString("WEB_URL",item.extData)
                       .to(WebViewActivity::class.java)
                       .launch()
           } else if (item.type == 2) {
               Router.newIntents(mContext).to(ProductDetailActivity::class.java).putString("ID",item.extData).launch()
           } else {
               // The cast requires the item's runtime class to implement Serializable; otherwise
               // the tap throws ClassCastException.
               Router.newIntents(mContext).putSerializable("Data",item as Serializable?).to(AskSearchEnterpriseActivity::class.java).launch()
           }

        }

    }
}
