/*
 * Binds code shopping-cart entries and routes each row's actions. Each row parses the entry's
 * bwcodeData JSON into MerchantDataReq to show the first graphic's code image and foreign-language
 * name, then formats price, language, time and validity. Selection, year changes, language and
 * delete go to the owning listener with the row position. Preview and edit open activities
 * directly with a ShoppingCartReq built from the entry. The adapter keeps the constructor's list
 * object, so getSelectedShoppings sees the isSelect flags the checkbox writes into those same
 * items.
 */
package com.classic.buddha.ui.aibw.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.DateUtils
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.dialog.CustomShopCartSettingPopup
import com.classic.buddha.dialog.UICodeSelectYearDialog
import com.classic.buddha.global.App
import com.classic.buddha.ui.aibw.activity.CodePreviewDetailActivity
import com.classic.buddha.ui.aibw.activity.CompanyInfoTwoActivity
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.utils.GlideUtils
import com.lxj.xpopup.XPopup

import java.io.Serializable

class CodeShopCartdapter(data: List<AIBWCartInfo>) :
    BaseQuickAdapter<AIBWCartInfo, BaseViewHolder>(R.layout.item_code_shop_cart, data) {
    private var listener: SimpleListener<*>? = null
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    /**
     * Holds the list object passed to the constructor; getSelectedShoppings and the preview and
     * edit builders index into it by adapter position.
     */
    private var datas: List<AIBWCartInfo> = ArrayList()
    /**
     * Created on first use and reused for every later year pick.
     */
    private var yearDialog: UICodeSelectYearDialog? = null
    init {
        datas = data
    }

    override fun convert(helper: BaseViewHolder, item: AIBWCartInfo) {
        val ivCodeSetting: ImageView = helper.getView(R.id.ivCodeSetting)
        val icSelect: CheckBox = helper.getView(R.id.icSelect)
        val ivCodeImage: ImageView = helper.getView(R.id.ivCodeImage)
        val tvCodeName: TextView = helper.getView(R.id.tvCodeName)
        val tvCodeType: TextView = helper.getView(R.id.tvCodeType)
        val tvCreateTime: TextView = helper.getView(R.id.tvCreateTime)
        val tvCodePice: TextView = helper.getView(R.id.tvCodePrice)
        val tvSelectyear: TextView = helper.getView(R.id.tvSelectYear)
        val tvCodeLanguage: TextView = helper.getView(R.id.tvCodeLanguage)
        val tvCodeEnglish: TextView = helper.getView(R.id.tvCodeEnglish)
        val merchantDataReq: MerchantDataReq? = GsonUtils.getSingleBean(item.bwcodeData,MerchantDataReq::class.java)
        // When the data can't be parsed or has no graphics, the image is loaded from an empty
        // string and the English text is cleared, so a recycled row does not keep the previous
        // entry's content.
        if (merchantDataReq != null && merchantDataReq.graphicList != null && merchantDataReq.graphicList.size != 0) {
          val  graphicOne = merchantDataReq.graphicList[0]
            GlideUtils.loadViewStringHolder(mContext, graphicOne.merchantGraphicCode, ivCodeImage)
            tvCodeEnglish.text = graphicOne.merchantGraphicForeignLanguageName
        } else {
            GlideUtils.loadViewStringHolder(mContext, "", ivCodeImage)
            tvCodeEnglish.text = ""
        }
        icSelect.isChecked = item.isSelect
        tvCodeType.text = App.getInstance().getLoaclLanguage().aigc_type_company
        if (!TextUtils.isEmpty(item.languageName)) {
            tvCodeLanguage.text = item.languageName
        } else {
            tvCodeLanguage.text = item.languageCode
        }
        tvCreateTime.text = item.createTime
        tvCodeName.text = item.bwcodeName
        // orderMoney is in hundredths: 1999 becomes 19.99, prefixed by the localized credits
        // label.
        val pice=App.getInstance().getLoaclLanguage().me_cart_credits+String.format("%.2f",item.orderMoney.toDouble() / 100)
        tvCodePice.text = pice
        // "ALL" means no expiry and shows the permanent label; any other value, such as 3, shows
        // as 3 followed by the localized year word.
        if (item.expirationDate.equals("ALL")){
            tvSelectyear.text=App.getInstance().getLoaclLanguage().aigc_permanent
        }else{
            tvSelectyear.text=item.expirationDate+App.getInstance().getLoaclLanguage().calendar_year
        }
        val position = helper.adapterPosition
        // Setting isChecked above can fire a listener left on a recycled view. The isPressed check
        // ignores such programmatic changes and reacts only to a user tap, which writes the new
        // state into the item before notifying with "select".
        icSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            item.isSelect=isChecked
            listener?.onClick(position,"select")
        }
        tvSelectyear.setOnClickListener {
            val merchantDataReq: MerchantDataReq = GsonUtils.getSingleBean(item.bwcodeData,MerchantDataReq::class.java)
            // The year dialog opens only when the stored merchant info has a proof expiry date;
            // otherwise the tap does nothing.
            if (merchantDataReq.info!=null&&!TextUtils.isEmpty(merchantDataReq.info.merchantProveExpireDate)){
                val merchantProveExpireDate=merchantDataReq.info.merchantProveExpireDate
                showUICodeSelectYearDialog(merchantProveExpireDate,mContext,position)
            }
        }
        ivCodeSetting.setOnClickListener {
            showCustomPop(ivCodeSetting,position)
        }
    }


    /**
     * Filters the adapter's list by isSelect and keeps list order; returns an empty list when
     * nothing is selected.
     */
    fun getSelectedShoppings(): List<AIBWCartInfo> {
        val list: MutableList<AIBWCartInfo> = ArrayList<AIBWCartInfo>()
        for (item in datas) {
            if (item.isSelect) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Shows a bubble popup anchored to the settings icon with a translucent shadow and small dp
     * offsets. Preview and edit are handled inside the adapter, while language and del are
     * forwarded to the listener with the row position. Any other type is ignored.
     */
    private fun showCustomPop(targetView: View, position: Int) {
        val customShopCartSettingPopup = CustomShopCartSettingPopup(mContext)
        XPopup.Builder(mContext)
            .atView(targetView)
            .hasShadowBg(true)
            .shadowBgColor(Color.parseColor("#26000000"))
            .offsetY(ScreenUtils.dp2px(mContext, 2f))
            .offsetX(ScreenUtils.dp2px(mContext, 10f))
            .asCustom(customShopCartSettingPopup)
            .show()
        customShopCartSettingPopup.setBubbleBgColor(ContextCompat.getColor(mContext, R.color.color_404040))
        customShopCartSettingPopup.setOnSimpleListener(object : SimpleListener<Any?>() {
            override fun onClick(type: String) {
                if (type.equals("preview")) {
                    updatePreviewCodeDetail(position)
                } else if (type.equals("edit")) {
                    updateEditCodeDetail(position)
                }else if (type.equals("language")){
                    listener?.onClick(position,"language");
                }else if (type.equals("del")){
                    listener?.onClick(position,"del");
                }
            }

        })
    }


    //----------选择年份-----start------------------
    private fun showUICodeSelectYearDialog(
        merchantProveExpireDate: String,
        context: Context,
        position: Int
    ) {
        // DateUtils turns the expiry date into a number. A negative result shows the
        // license-update toast and no dialog; otherwise the number sets the dialog's choices.
        val aLong = DateUtils.updateYearsByLocalDate(
            merchantProveExpireDate
        )
        if (aLong < 0) {
            ToastUtils.showMessage(mContext,App.getInstance().getLoaclLanguage().aigc_bizlicense_update)
            return
        }
        if (yearDialog == null) {
            yearDialog = UICodeSelectYearDialog(context as Activity)
        }
        // The reused dialog is set up again on each call, so its choices follow the current
        // entry's date and its listener reports the current position.
        yearDialog!!.setOnCancelListener()
        yearDialog!!.updateModelByDate(aLong)
        yearDialog!!.show()
        yearDialog!!.setSimpleListener(object : SimpleListener<String?>() {
            override fun onClick(content: String) {
                super.onClick()
                // The chosen content is sent as (content, "edit", position), which differs in
                // argument order from the select, language and del callbacks.
                listener?.onClick(content,"edit",position)
            }
        })
    }
    //---------选择年份------end---------------------

    private fun updatePreviewCodeDetail(position: Int) {
        // position is the one captured at bind time. The entry is read again from datas and its
        // bwcodeData parsed again rather than reused from binding.
        val codeshopInfo = datas[position]
        val shoppingCartReq = ShoppingCartReq()
        val merchantDataReq: MerchantDataReq =
            GsonUtils.getSingleBean(codeshopInfo.bwcodeData, MerchantDataReq::class.java)
        shoppingCartReq.merchantData=merchantDataReq
        shoppingCartReq.cartId=codeshopInfo.cartId
        shoppingCartReq.bwcodeName=codeshopInfo.bwcodeName
        shoppingCartReq.bwcodeEntity=codeshopInfo.bwcodeEntity
        shoppingCartReq.cartType=codeshopInfo.cartType
        shoppingCartReq.tradeType=codeshopInfo.tradeType
        // Preview gets IDS 1 and, as ID, the language code of the first graphic, or null when
        // there is none.
        Router.newIntents(mContext).to(CodePreviewDetailActivity::class.java).putSerializable("Data", shoppingCartReq as Serializable)
            .putInt("IDS", 1).putString("ID",
                merchantDataReq.graphicList?.firstOrNull()?.languageCode).launch()
    }

    private fun updateEditCodeDetail(position: Int) {
        val codeshopInfo = datas[position]
        val shoppingCartReq = ShoppingCartReq()
        val merchantDataReq: MerchantDataReq =
            GsonUtils.getSingleBean(codeshopInfo.bwcodeData, MerchantDataReq::class.java)
        shoppingCartReq.merchantData=merchantDataReq
        shoppingCartReq.cartId=codeshopInfo.cartId
        shoppingCartReq.bwcodeName=codeshopInfo.bwcodeName
        shoppingCartReq.bwcodeEntity=codeshopInfo.bwcodeEntity
        shoppingCartReq.cartType=codeshopInfo.cartType
        shoppingCartReq.tradeType=codeshopInfo.tradeType
        // Edit also sends wordCode, the result of AppUtil.md5 on bwcodeEntity turned into text
        // with toString(); preview does not set it.
        shoppingCartReq.wordCode=AppUtil.md5(shoppingCartReq.bwcodeEntity).toString()
        // Unlike preview, no IDS extra is passed; ID carries the first graphic's language code, or
        // null when there is none.
        Router.newIntents(mContext).to(CompanyInfoTwoActivity::class.java).putSerializable("Data", shoppingCartReq as Serializable)
            .putString("ID", merchantDataReq.graphicList?.firstOrNull()?.languageCode).launch()
    }
}
