/*
 * Lets a merchant choose target languages for a code card, preview one card per language, and
 * submit a cart order for each. After the intent data is loaded, supported languages are
 * requested, and the merchant name is translated into up to five of them to fill the selectable
 * list. Each selection rebuilds merchantGraphicList. Confirm renders each row of the hidden
 * vertical list to a bitmap, uploads it, and collects the results in merchantImageLists. Once
 * every card has an upload, the merchant fields are translated per language, one cart request goes
 * out per card, and the screen finishes when mAIBWCartList reaches the card count.
 */
package com.classic.buddha.ui.aibw.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.DateUtils
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.MLanguage
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.aibw.adapter.CodeImageShowdapter
import com.classic.buddha.ui.aibw.adapter.CompanySelectLanguagedapter
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.MerchantGraphic
import com.classic.buddha.ui.aibw.model.MerchantInfo
import com.classic.buddha.ui.aibw.model.MerchantLanguage
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.model.TranslateListDataReq
import com.classic.buddha.ui.aibw.model.TranslateListInfo
import com.classic.buddha.ui.aibw.present.CodeLanguageSelectAP
import com.classic.buddha.utils.PhotoUtil

/** 选择翻译语言 */
class CodeLanguageSelectActivity : XActivity<CodeLanguageSelectAP>(), View.OnClickListener {
    private var layoutManager: LinearLayoutManager? = null
    private var layoutNoLookManager: LinearLayoutManager? = null
    private var mAdapter: CompanySelectLanguagedapter? = null
    private var mImageAdapter: CodeImageShowdapter? = null
    private var mImageNoLookAdapter: CodeImageShowdapter? = null
    /**
     * Index of the card scrolled to in the horizontal preview; reset to 0 whenever the cards are
     * rebuilt and moved by one by the arrow buttons.
     */
    private var postion = 0
    /**
     * Set to 1 before the name-translation request and to 2 before the per-language field
     * translations.
     */
    private var isBWBusinessType = 0    //1、翻译内容，2、翻译二维码

    /**
     * Taken from the "ID" extra: "1" means the "Data" extra is a MerchantDataReq, "2" means it is
     * an AIBWCartInfo holding the same data as JSON.
     */
    private var type: String = "0"
    private var merchantDataReq: MerchantDataReq? = null

    // 当前选中的商户对象
    private var merchantInfo: MerchantInfo? = null
    /**
     * Backs the language selection adapter; replaced by each non-empty name-translation result.
     */
    private val modelList: MutableList<TranslateListInfo> = ArrayList()
    /**
     * Graphics from the merchant data; the first one is the style template copied into every
     * per-language card.
     */
    private val graphicList: MutableList<MerchantGraphic> = ArrayList()
    /**
     * The merchant's own language entries; the first one supplies the source text for the
     * per-language field translations.
     */
    private val languageList: MutableList<MerchantLanguage> = ArrayList()
    /**
     * Template graphic, always graphicList[0] once initAdapter has run.
     */
    private var merchantInfos: MerchantGraphic? = null

    // 选中的语言列表组
    var languageSelectLists: List<TranslateListInfo> = ArrayList<TranslateListInfo>()

    // 生成图片列表
    var merchantGraphicList: MutableList<MerchantGraphic> = ArrayList<MerchantGraphic>()

    /**
     * One entry per finished upload, holding the uploaded code and its language; matched to cards
     * by languageCode.
     */
    var merchantImageLists: MutableList<MerchantGraphic> = ArrayList<MerchantGraphic>()
    /**
     * Cart results received so far; the screen closes when its size equals the card count.
     */
    private var mAIBWCartList: MutableList<AIBWCartInfo> = ArrayList<AIBWCartInfo>()

    override fun getLayoutId(): Int {
        // Besides returning the layout, switches to full screen and turns off top padding.
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        return R.layout.activity_code_select_language
    }

    override fun newP(): CodeLanguageSelectAP {
        return CodeLanguageSelectAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        this.findViewById<TextView>(R.id.tvHeadTitle).text = ""

        // A missing extra becomes the string "null", which matches neither branch, so no adapters
        // are set up.
        type = intent.getStringExtra("ID").toString()
        if (type == "1") {
            // For type "1" the "Data" extra must be a MerchantDataReq, or the cast throws.
            val merchantData1 = intent.getSerializableExtra("Data") as MerchantDataReq
            initAdapter(merchantData1)
        } else if (type == "2") {
            val bWCartInfo = intent.getSerializableExtra("Data") as AIBWCartInfo
            // When the cart entry has no bwcodeData, initAdapter is skipped and no lists are
            // shown.
            if (!TextUtils.isEmpty(bWCartInfo.bwcodeData)) {
                val merchantData1 = GsonUtils.getSingleBean(
                    bWCartInfo.bwcodeData,
                    MerchantDataReq::class.java
                ) as MerchantDataReq
                initAdapter(merchantData1)
            }
        }

        // 获取支持的语言列表
        val modelInfoBean = ModelInfoBean()
        modelInfoBean.category = "merchant"
        // Result arrives in getAIBWBusinessWConfigLanguageListSuccess.
        getP().getAIBWBusinessWConfigLanguageLists(modelInfoBean)

        // 返回
        this.findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tvComfirm).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.ivSelectLeft).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.ivSelectRight).setOnClickListener(this)
    }

    /** 获取修改商户的值 */
    fun initAdapter(dataReq: MerchantDataReq) {
        merchantDataReq = dataReq
        this.merchantInfo = dataReq.info
        this.graphicList.addAll(dataReq.graphicList)
        this.languageList.addAll(dataReq.languageList)
        // graphicList must not be empty here, or get(0) throws.
        this.merchantInfos = this.graphicList.get(0)

        layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)//创建布局管理
        this.findViewById<RecyclerView>(R.id.mImageRecyclerView).layoutManager = layoutManager//设置布局管理器
        // Horizontal list is the visible preview that the arrow buttons scroll.
        this.mImageAdapter = CodeImageShowdapter(this.graphicList)//设置Adapter
        this.findViewById<RecyclerView>(R.id.mImageRecyclerView).adapter = mImageAdapter//设置Adapter

        layoutNoLookManager =
            LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)//创建布局管理
        this.findViewById<RecyclerView>(R.id.mNoLookRecyclerView).layoutManager =
            layoutNoLookManager//设置布局管理器
        this.mImageNoLookAdapter =
            CodeImageShowdapter(this.graphicList)//设置Adapter
        this.findViewById<RecyclerView>(R.id.mNoLookRecyclerView).adapter = mImageNoLookAdapter//设置Adapter

        this.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            GridLayoutManager(this.context, 1)//创建布局管理
        // modelList is still empty here; it fills when the name translation returns.
        mAdapter = CompanySelectLanguagedapter(modelList)//设置Adapter
        this.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter//设置Adapter
        // Only a "select" click rebuilds the previews; other click types are ignored.
        mAdapter!!.setListener(object : SimpleListener<String>(){
            override fun onClick(position: Int, type: String) {
                if(type.equals("select")){ //选择语言
                    updateImageCodeShow()
                }
            }
        })
    }

    /** 更新图片 */
    fun updateImageCodeShow() {
        // Both arrows are hidden first and shown again below according to the number of selected
        // languages.
        this.languageSelectLists = mAdapter!!.getSelectedLanguages()
        this.findViewById<ImageView>(R.id.ivSelectLeft).visibility = View.GONE
        this.findViewById<ImageView>(R.id.ivSelectRight).visibility = View.GONE
        // With no language selected, both lists fall back to the merchant's original graphics.
        if (languageSelectLists == null || languageSelectLists!!.size == 0) {
            if (graphicList != null && graphicList!!.size != 0) {
                //更新数据
                mImageAdapter!!.setNewData(graphicList)
                mImageNoLookAdapter!!.setNewData(graphicList)
            }
        } else {
            // Cleared on every change so the cards always match the current selection, one per
            // language, in selection order.
            merchantGraphicList.clear()
            if (graphicList != null && graphicList!!.size != 0) {
                for (i in 0 until languageSelectLists.size) {
                    val bean = languageSelectLists.get(i)
                    val model = MerchantGraphic()
                    // Each card copies the template's style and text, then takes its language and
                    // uses the translated name as the foreign-language name.
                    model.merchantGraphicName = merchantInfos!!.merchantGraphicName
                    model.merchantGraphicLogo = merchantInfos!!.merchantGraphicLogo
                    model.merchantBorderColor = merchantInfos!!.merchantBorderColor
                    model.merchantFontColor = merchantInfos!!.merchantFontColor
                    model.merchantGraphicPrompt = merchantInfos!!.merchantGraphicPrompt
                    model.merchantGraphicWebsite = merchantInfos!!.merchantGraphicWebsite
                    model.merchantCode = merchantInfos!!.merchantCode
                    model.languageCode = bean.languageCode
                    model.languageName = bean.languageName
                    model.merchantGraphicForeignLanguageName = bean.translateContent
                    merchantGraphicList?.add(model)
                }
                //更新数据
                mImageAdapter!!.setNewData(merchantGraphicList)
                mImageNoLookAdapter!!.setNewData(merchantGraphicList)
                // Example: after choosing English and French there are two cards, postion returns
                // to 0 and only the right arrow shows.
                postion = 0
                this.findViewById<RecyclerView>(R.id.mImageRecyclerView).scrollToPosition(postion)
            }
            // One language shows no arrows, two show only the right arrow, and three or more show
            // both, even at position 0.
            if (languageSelectLists.size == 2) {
                this.findViewById<ImageView>(R.id.ivSelectRight).visibility = View.VISIBLE
            } else if (languageSelectLists.size >= 3) {
                this.findViewById<ImageView>(R.id.ivSelectLeft).visibility = View.VISIBLE
                this.findViewById<ImageView>(R.id.ivSelectRight).visibility = View.VISIBLE
            }
        }
    }

    /** 获取支持的语言列表成功 */
    fun getAIBWBusinessWConfigLanguageListSuccess(result: List<MLanguage>) {
        // 取前5个语言进行转译
        var transLateCodes = ""
        // Builds a comma-separated list from at most the first five codes, for example [en, fr,
        // de, ja, ko, es] gives "en,fr,de,ja,ko"; an empty result gives an empty string.
        for (i in result.indices) {
            if (i == 0) {
                transLateCodes = result[i].languageCode
            } else if (i >= 5) {
                break
            } else {
                transLateCodes += "," + result[i].languageCode
            }
        }
        // 获取名称
        val translateList: MutableList<TranslateListInfo> = ArrayList()
        // merchantInfo must already be set by initAdapter. Only the merchant name is sent for
        // translation, and an empty name still sends a request with an empty list.
        if (!TextUtils.isEmpty(merchantInfo!!.merchantName)) {
            val value = TranslateListInfo()
            value.fieldName = "bwcodeName"
            value.content = merchantInfo!!.merchantName
            translateList.add(value)
        }
        val translateListDataReq = TranslateListDataReq()
        translateListDataReq.translateList = translateList
        translateListDataReq.languageCode = transLateCodes
        isBWBusinessType = 1
        // Result arrives in getAIBWBusinessOtherDataSuccess, where each returned item becomes one
        // selectable language.
        getP().getAIBWBusinessOtherData(translateListDataReq)
    }

    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when (v?.id) {
            R.id.ivHeadBack -> finish()
            R.id.ivSelectLeft -> {
                // The left arrow is hidden at 0, so it cannot be pressed into negative positions.
                postion--
                this.findViewById<RecyclerView>(R.id.mImageRecyclerView).scrollToPosition(postion)
                if (postion == 0) {
                    this.findViewById<ImageView>(R.id.ivSelectLeft).visibility = View.GONE
                } else {
                    this.findViewById<ImageView>(R.id.ivSelectLeft).visibility = View.VISIBLE
                }
            }
            R.id.ivSelectRight -> {
                // The right arrow hides on the last card, for example with 3 cards: 0→1→2 and
                // hidden at 2.
                postion++
                this.findViewById<RecyclerView>(R.id.mImageRecyclerView).scrollToPosition(postion)
                if (postion==merchantGraphicList.size-1) {
                    this.findViewById<ImageView>(R.id.ivSelectRight).visibility = View.GONE
                } else {
                    this.findViewById<ImageView>(R.id.ivSelectRight).visibility =  View.VISIBLE
                }
            }
            R.id.tvComfirm -> {
                // Confirm does nothing until at least one language is chosen; otherwise it shows
                // loading and starts rendering.
                if (languageSelectLists == null || languageSelectLists!!.size == 0) {
                    return
                } else {
                    showProgressDialog(App.getInstance().loaclLanguage.global_loading)
                    getCodeImage()
                }
            }
        }
    }


    //上传图片
    fun uploadFileByFile(data: String, languageCode: String) {
        // Records one finished upload with its language.
        val graphic = MerchantGraphic()
        graphic.merchantGraphicCode = data
        graphic.languageCode = languageCode
        merchantImageLists.add(graphic)
        //翻译其他语言
        if (languageList != null && languageList!!.size != 0) {
            // Earlier uploads only accumulate; the call that brings the count up to the card count
            // sends one translation request per card, for example the third of three uploads sends
            // three requests.
            if (merchantImageLists.size == merchantGraphicList.size) {
                for (i in merchantImageLists.indices) {
                    val data = merchantImageLists[i]
                    val translateListDataReq = TranslateListDataReq()
                    translateListDataReq.translateList = addTranslateListInfoByLanguage()
                    translateListDataReq.languageCode = data.languageCode
                    isBWBusinessType = 2
                    // Each result arrives in getAIBWBusinessOtherDataSuccess2 together with its
                    // uploaded graphic.
                    getP().getAIBWBusinessOtherData2(translateListDataReq, data)
                }
            }
        }
    }

    /** 生成图片 */
    private fun getCodeImage() {
        // Both collections are emptied so a repeated confirm counts uploads and cart results from
        // zero.
        merchantImageLists.clear()
        mAIBWCartList.clear()
        val bitmap = Bitmap.createBitmap(
            this.findViewById<RecyclerView>(R.id.mNoLookRecyclerView).width,
            this.findViewById<RecyclerView>(R.id.mNoLookRecyclerView).height,
            Bitmap.Config.ARGB_8888
        )
        //利用bitmap生成画布
        val canvas = Canvas(bitmap)
        this.findViewById<RecyclerView>(R.id.mNoLookRecyclerView).draw(canvas)
        this.runOnUiThread(Runnable {
            // Iterates over every item of the hidden vertical list; each row must be laid out,
            // because findViewByPosition returns null for rows that are not attached.
            val firstPosition: Int = layoutNoLookManager!!.getItemCount()
            for (i in 0 until firstPosition) {
                //根据bitmap画布创建一个普通图片
                val languageCode = merchantGraphicList.get(i).languageCode
                val view: View? = layoutNoLookManager!!.findViewByPosition(i)
                val bitmap = Bitmap.createBitmap(
                    view!!.width,
                    view!!.height,
                    Bitmap.Config.ARGB_8888
                )
                Canvas(bitmap).run {
                    // The background is filled with light grey first, so transparent parts of the
                    // row do not stay transparent in the image.
                    drawColor(Color.parseColor("#f4f4f4"))
                    view!!.draw(this)
                }
                // Each image file is named after its row index, for example item_0 and item_1.
                val item = "item_" + i
                XLog.e("----item>>>" + item)
                // If a file cannot be made, the dialog is hidden and the loop stops; uploads
                // already handed to the presenter are not undone.
                val file = PhotoUtil.getImageFileByBitmap2(bitmap, item) ?: run { hideProgressDialog(); return@Runnable }
                XLog.e("----file>>>" + file)
                // 上传图片
                getP().uploadFileByFile(file, languageCode)
            }
        })
    }

    /** 翻译表格数据 */
    fun getAIBWBusinessOtherDataSuccess(data: TranslateListDataReq) {
        // An empty translation is ignored, leaving the current language choices unchanged.
        if (data.translateList == null || data.translateList.size == 0) {
            return
        }
        modelList.clear()
        // The field list and the adapter both get the new data, so the listener and the adapter
        // see the same languages.
        modelList.addAll(data.translateList)
        mAdapter!!.setNewData(data.translateList)
    }

    /** 翻译表数据并创建视码卡 */
    fun getAIBWBusinessOtherDataSuccess2(
        data: TranslateListDataReq,
        merchantGraphic: MerchantGraphic
    ) {
        // An empty translation sends no cart request for this card.
        if (data.translateList == null || data.translateList.size == 0) {
            return
        }

        // 批量提交
        val languageList = ArrayList<MerchantLanguage>() //商户自定义语言
        // Builds one language entry for this card's language and fills it from the translations,
        // matched by fieldName; unknown field names are skipped.
        val modelLanguage = MerchantLanguage()
        modelLanguage.languageCode = merchantGraphic.languageCode
        modelLanguage.languageName = merchantGraphic.languageName
        for (i in data.translateList.indices) {
            val model = data.translateList[i]
            if (model.fieldName == "merchantHeadquartersName") {
                modelLanguage.merchantHeadquartersName = model.translateContent
                continue
            }
            if (model.fieldName == "merchantDesc") {
                modelLanguage.merchantDesc = model.translateContent
                continue
            }
            if (model.fieldName == "merchantAddress") {
                modelLanguage.merchantAddress = model.translateContent
                continue
            }
            if (model.fieldName == "merchantWorkAddress") {
                modelLanguage.merchantWorkAddress = model.translateContent
                continue
            }
        }
        languageList.add(modelLanguage)
        val languageLists = ArrayList<MerchantGraphic>()
        // Years left before the licence proof expires; a negative value stops with a toast and
        // sends no order.
        val businessYear: Long =
            DateUtils.updateYearsByLocalDate(merchantInfo!!.merchantProveExpireDate)
        if (businessYear < 0) {
            ToastUtils.showMessage(
                context,
                App.getInstance().loaclLanguage.aigc_bizlicense_update
            )
            return
        }
        // Finds the card whose language matches both an upload and this callback's graphic, copies
        // the uploaded code onto it, and orders it.
        for (i in merchantGraphicList.indices) {
            val model1 = merchantGraphicList.get(i)
            for (j in merchantImageLists.indices) {
                val model2 = merchantImageLists.get(j)
                if (model1.languageCode == model2.languageCode) {
                    if (model2.languageCode == merchantGraphic.languageCode) {
                        model1.merchantGraphicCode = model2.merchantGraphicCode
                        languageLists.add(model1)

                        //提交订单
                        val shoppingCartReq = ShoppingCartReq()
                        // Zero years left gives expirationDate "ALL", while any positive value
                        // gives "1".
                        if (businessYear.toInt() == 0) {
                            shoppingCartReq.expirationDate = "ALL"
                        } else {
                            shoppingCartReq.expirationDate = "1"
                        }
                        shoppingCartReq.cartCategory = 1
                        shoppingCartReq.cartType = 1
                        shoppingCartReq.tradeType = 1
                        shoppingCartReq.bwcodeEntity = "merchant"
                        shoppingCartReq.languageCode = model1.languageCode
                        shoppingCartReq.languageName = model1.languageName
                        shoppingCartReq.bwcodeName = merchantInfo!!.merchantName
                        // The entity is always "merchant", so every request carries the same
                        // wordCode.
                        shoppingCartReq.wordCode = AppUtil.md5(shoppingCartReq.bwcodeEntity).toString()
                        val data = MerchantDataReq()
                        data.languageList = languageList
                        // The order carries this card's translated language entry and the matched
                        // card or cards.
                        data.graphicList = languageLists
                        shoppingCartReq.merchantData = data
                        // Result arrives in getAIBWBusinessWebCoreShoppingSuccess.
                        getP().getAIBWBusinessWebCoreShopping(shoppingCartReq)
                    }
                }
            }
        }
    }

    fun getAIBWBusinessWebCoreShoppingSuccess(result: AIBWCartInfo) {
        mAIBWCartList.add(result)
        // Waits for one cart result per card, then announces success, posts the payment event and
        // closes.
        if (mAIBWCartList.size == merchantGraphicList.size) {
            ToastUtils.showMessage(
                context,
                App.getInstance().loaclLanguage.registered_success
            )
            val busModel = EventBusModel()
            busModel.setTag("AIBW_SHOPPING_CART_PAY")
            EventBusUtils.sendEvent(busModel)
            finish()
        }
    }

    private fun addTranslateListInfoByLanguage(): List<TranslateListInfo> {
        val tranLateList: MutableList<TranslateListInfo> = java.util.ArrayList()
        // Uses the first merchant language entry as the source; uploadFileByFile checks that the
        // list is not empty before this runs.
        val languagModel = languageList!!.get(0)
        // Only non-empty fields are sent, under the same field names that
        // getAIBWBusinessOtherDataSuccess2 reads back.
        if (!TextUtils.isEmpty(languagModel.merchantHeadquartersName)) {
            val model: TranslateListInfo = TranslateListInfo()
            model.fieldName = "merchantHeadquartersName"
            model.content = languagModel.merchantHeadquartersName
            tranLateList.add(model)
        }
        if (!TextUtils.isEmpty(languagModel.merchantDesc)) {
            val model: TranslateListInfo = TranslateListInfo()
            model.fieldName = "merchantDesc"
            model.content = languagModel.merchantDesc
            tranLateList.add(model)
        }
        if (!TextUtils.isEmpty(languagModel.merchantAddress)) {
            val model: TranslateListInfo = TranslateListInfo()
            model.fieldName = "merchantAddress"
            model.content = languagModel.merchantAddress
            tranLateList.add(model)
        }
        if (!TextUtils.isEmpty(languagModel.merchantWorkAddress)) {
            val model: TranslateListInfo = TranslateListInfo()
            model.fieldName = "merchantWorkAddress"
            model.content = languagModel.merchantWorkAddress
            tranLateList.add(model)
        }
        return tranLateList
    }
}
