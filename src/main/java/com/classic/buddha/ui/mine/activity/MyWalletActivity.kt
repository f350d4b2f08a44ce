/*
 * Wallet screen that shows the score balance and a two-column grid of score packages. The user
 * picks a package or types an amount, then pays through ScorePayActivity or Google Play. onResume
 * fetches the list, and the tvInvest tap (after a selection and a login check) opens UIPayDialog,
 * whose choice creates an order through the presenter. createOrderSuccess then either launches
 * ScorePayActivity or runs the Google billing chain. That chain is query product, purchase,
 * consume, then report the token, and ends in googlePayCallbackSuccess, which reloads the list.
 * The selection fields, payType and datas carry state between these steps. The billing client
 * lives from initData to onDestroy.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.classic.buddha.R
import com.classic.buddha.dialog.CenterLoginPopupView
import com.classic.buddha.dialog.UIPayDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.mine.adapter.MyWalletAdapter
import com.classic.buddha.ui.mine.model.OrderBuyBean
import com.classic.buddha.ui.mine.model.PayResultModel
import com.classic.buddha.ui.mine.model.ScoreInfo
import com.classic.buddha.ui.mine.model.ScoreModel
import com.classic.buddha.ui.mine.present.MyWalletAP
import com.classic.buddha.ui.third.ScorePayActivity
import com.classic.buddha.ui.third.google.GoogleBillHelper
import com.classic.buddha.ui.third.google.GoogleBillingListener
import com.classic.buddha.ui.third.google.GoogleBillingManager
import com.classic.buddha.utils.SharePreferceUtils
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_my_wallet.*

/**
 *
 * @我的钱包
 */
class MyWalletActivity : XActivity<MyWalletAP>(), View.OnClickListener {

    private var uiDialog: UIPayDialog? = null
    // The package an order is built from; set to the first item on load and to the tapped item on
    // selection.
    private var infos: ScoreInfo? = null
    // Gates the tvInvest button; set by tapping a package or typing an amount, cleared after a
    // Google payment callback.
    private var isSelect: Boolean = false
    // 1 while a typed amount is present, 0 after a package tap or an empty field; passed to
    // UIPayDialog.
    private var type: Int = 0
    private var mAdapter: MyWalletAdapter? = null
    var modelList: MutableList<ScoreInfo> = mutableListOf()
    private var orderType = "MEMBER"

    // Written in the pay dialog callback and read in createOrderSuccess to choose the payment
    // route.
    private var payType = "1"//1 strip 2googlePlay
    override fun initData(savedInstanceState: Bundle?) {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        // Pans the window instead of resizing it, so the amount field stays visible above the
        // keyboard.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        tvHeadTitle.text = App.getInstance().getLoaclLanguage().me_wallet
        ivHeadBack.setOnClickListener {
            finish()

        }
        // Must run before any Google purchase; paired with endConn in onDestroy.
        GoogleBillingManager.getInstance().createClient(this)

        tv_current.text = App.getInstance().getLoaclLanguage().me_wallet_current_balance
        Charge_record.text = App.getInstance().getLoaclLanguage().mine_detail
        Consumption_details.text = App.getInstance().getLoaclLanguage().me_wallet_consume_detail
        mRecharge.text = App.getInstance().getLoaclLanguage().me_wallet_charge_title
        edWalletPrice.hint = App.getInstance().getLoaclLanguage().me_wallet_amount_placeholder
        Recharge_instructions.text = App.getInstance().getLoaclLanguage().me_wallet_charge_desc_title
        tv_integral_dir.text = App.getInstance().getLoaclLanguage().me_wallet_charge_desc1
        tv_integral_dir2.text = App.getInstance().getLoaclLanguage().me_wallet_charge_desc2
        tvInvest.text = App.getInstance().getLoaclLanguage().mine_invest
        tvInvest.setOnClickListener(this)
        Charge_record.setOnClickListener(this)
        Consumption_details.setOnClickListener(this)
        edWalletPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Reads the field again after 20 ms, so the check sees the current text. A typed
                // amount clears the grid selection with position -1. Emptying the field only
                // resets type; isSelect stays true.
                edWalletPrice.postDelayed({
                    if (!TextUtils.isEmpty(edWalletPrice.text.toString().trim())) {
                        isSelect = true
                        type = 1
                        mAdapter?.setAdapterPosition(-1)
                        tvInvest.background = context.getDrawable(R.drawable.bg_shape_theme_24)
                    } else {
                        type = 0
                    }
                }, 20)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        loadData()
    }


    private fun loadData() {
        mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        mAdapter = MyWalletAdapter(modelList)
        mAdapter!!.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter
        mAdapter?.setListener(object : SimpleListener<Any>() {
            override fun onClick(o: Any) {
                // The Any overload converts the number and forwards it to the Int overload below.
                onClick((o as Number).toInt())
            }

            override fun onClick(position: Int) {
                isSelect = true
                type = 0
                // Picking a package replaces any typed-amount mode, because type is set back to 0.
                infos = mAdapter!!.getItem(position)
                tvInvest.background = context.getDrawable(R.drawable.bg_shape_theme_24)

            }
        })
    }

    override fun newP(): MyWalletAP {
        return MyWalletAP()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tvInvest -> {
                // Nothing happens until a package or amount has been chosen; the login check comes
                // only after that.
                if (isSelect) {
                    if (checkIsLogin()) {
                        initPayTypeView()
                    }
                }
            }
            R.id.Consumption_details -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(MyConsumptionDetailActivity::class.java).launch()//消费明细
                }
            }
            R.id.Charge_record -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(MyScoreDetailActivity::class.java).putInt("ID", 1)
                        .launch()//积分明细
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from payment or detail screens refreshes the balance
        // and the packages.
        p.getScoreBuyList(ModelInfoBean())

    }

    private fun initPayTypeView() {

        uiDialog = UIPayDialog(context, type)
        uiDialog?.updateView(type)
        uiDialog?.setSimpleListener(object : SimpleListener<Any>() {
            override fun onClick(data: String) {
                showProgressDialog()
                val dto = OrderBuyBean()
                dto.tradeIds = infos!!.scoreId.toString()
                // Only these two strings set payWay. Any other value leaves payWay unset and keeps
                // the previous payType.
                if (data == "stripe_pay") {
                    dto.payWay = "1"
                    payType = "1"
                } else if (data == "google_pay") {
                    dto.payWay = "2"
                    payType = "2"
                }
                if (infos != null) {
                    dto.tradeIds = infos!!.scoreId.toString()
                }
                dto.orderType = orderType
                // Every order from this screen uses the MEMBER orderType and classify "3".
                dto.classify = "3"
                p.createOrder(dto)

            }
        })
        uiDialog?.show()
    }

    fun getScoreBuyListSuccess(beanInfo: ScoreModel) {
        tv_current_num.text = beanInfo.scoreBalance
        // The balance is shown even when the package list is empty.
        if (beanInfo.scoreList == null || beanInfo.scoreList.size == 0) {
            return
        }
        mAdapter!!.setNewData(beanInfo.scoreList)
        // Defaults the order target to the first package, but isSelect stays false until the user
        // taps or types.
        infos = mAdapter!!.getItem(0)
    }


    fun getBeInvitedUsersFail() {

    }

    private fun checkIsLogin(): Boolean {
        // A missing login flag counts as logged out, which shows the blocking login popup and
        // returns false.
        if (!SharePreferceUtils.getBoolean("IS_LOGIN", false)) {
            XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(CenterLoginPopupView(context))
                .show()
            return false
        }
        return true
    }

    private var datas: PayResultModel? = null
    //后台成功 先调
    fun createOrderSuccess(data: PayResultModel) {
        val skuList = arrayListOf<String>()
        datas = data
        // Route "1" hands the order amount and secret to ScorePayActivity; any other value goes to
        // Google billing.
        if (payType == "1") {
            Router.newIntent(context).to(ScorePayActivity::class.java)
                .putString("TYPE", "Score")
                .putString("DataS", data.orderMoney)
                .putString("Data", data.secret).launch()
        } else {
            // The product id is added once per unit bought. For example, buyQuantity "3" gives
            // three identical entries and "0" gives none. Text that is not a number makes toInt
            // throw.
            if (data.buyQuantity == "1") {
                skuList.add((data.productId))
            } else {
                for (i in 1..data.buyQuantity.toInt()) {
                    skuList.add((data.productId))
                }
            }
            onClickGooglePlay(skuList)
        }
    }

    fun googlePayCallbackSuccess() {
        // Clears the grid selection and the gate so a new purchase needs a new choice, then
        // reloads the balance.
        mAdapter?.setAdapterPosition(-1)
        isSelect = false
        p.getScoreBuyList(ModelInfoBean())
    }

    fun googlePayCallbackonFail() {

    }
    //google 支付相关封装

    val billProxy = GoogleBillHelper()

    private fun onClickGooglePlay(productId: List<String>) {
        //查询到相关商品的信息
        billProxy.onQuerySkuDetailsAsync(BillingClient.ProductType.INAPP, productId)
        //监听谷歌的回调
        billProxy.setBillingListeners(object : GoogleBillingListener {

            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
                super.onPurchasesUpdated(billingResult, purchases)
                // An empty purchase list stops the chain, so nothing is consumed or reported.
                if (purchases.isEmpty()) {
                    return
                }
                XLog.e("---------------购买监听${purchases.size}")
                //消耗 表示自己处理完毕 "消耗"这笔没用的支付记录
                for (purchase in purchases) {
                    // Each purchase is consumed separately, and each success reaches onConsumeSus,
                    // so the backend gets one callback per purchase.
                    billProxy.onConsumeAsync(this, purchase)
                }
            }

            //查询商品信息成功后回调到此方法
            override fun onProductDetailsSus(productDetails: MutableList<ProductDetails>) {
                super.onProductDetailsSus(productDetails)
                // With no product details the Google Play purchase sheet is not opened.
                if (productDetails.size <= 0) return
                XLog.e("TAG", "查询到相关产品~~~~$productDetails")
                // 拉起谷歌支付 弹窗
                billProxy.onOpenGooglePlay(this, context, productDetails)
            }

            override fun onConsumeSus(purchaseToken: String) {
                super.onConsumeSus(purchaseToken)
                //消费成功，处理自己的业务逻辑,把凭证给后台，让后台给你加钱
                XLog.e("TAG", "消费结束，处理自己的业务逻辑~~~")
                val dto = OrderBuyBean()
                dto.orderToken = purchaseToken
                // datas holds the order from the latest createOrderSuccess; its extData is sent to
                // the backend as a JSON string.
                dto.productId = datas!!.productId
                dto.extData = GsonUtils.objectToString(datas!!.extData)
                p.googlePayCallback(dto)
            }

            override fun updatePlayStore() {

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in initData.
        GoogleBillingManager.getInstance().endConn()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_wallet
    }
}
