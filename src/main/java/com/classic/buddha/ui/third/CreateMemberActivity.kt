/*
 * Loads membership and directory purchase options through the presenter into a single-column list,
 * lets the user check one row, and opens a pay-method dialog that asks the presenter to create an
 * order. A Stripe order is handed to ScorePayActivity with the order amount and secret. A Google
 * order is turned into a list of product ids that Play billing queries, buys and consumes, and
 * each consume token is sent back through the presenter. payType, tradeName and the stored order
 * in datas are carried between these callbacks, so createOrderSuccess depends on a prior
 * pay-method choice and onConsumeSus on a prior createOrderSuccess.
 */
package com.classic.buddha.ui.third

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.buddha.R
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.dialog.UIPayDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.mine.model.OrderBuyBean
import com.classic.buddha.ui.mine.model.PayResultModel
import com.classic.buddha.ui.third.adapter.MemberAdapter
import com.classic.buddha.ui.third.google.GoogleBillHelper
import com.classic.buddha.ui.third.google.GoogleBillingListener
import com.classic.buddha.ui.third.google.GoogleBillingManager
import com.classic.buddha.ui.third.model.DirectorInfoBean
import com.classic.buddha.ui.third.model.MMemberUpgrade
import com.classic.buddha.ui.third.model.MemberUpgradeModel
import com.classic.buddha.ui.third.present.CreateMemberAP

class CreateMemberActivity : XActivity<CreateMemberAP>(), View.OnClickListener {
    /**
     * Adapter backing list; getMemberBuyListSuccess only appends to it and nothing clears it.
     */
    private val modelList: MutableList<MMemberUpgrade> = mutableListOf()
    private var mAdapter: MemberAdapter? = null
    private var dialog: UIButtonPopDialog? = null
    /**
     * Rebuilt on each purchase click from sellPrice divided by 100, e.g. 1999 becomes "19.99".
     */
    private var selectedDirectoryPrices: MutableList<String>? = null
    private var tradeName = ""
    /**
     * Overwritten by the tapped row's dataType, so it keeps "MEMBER" only until a row is tapped.
     */
    private var orderType = "MEMBER"
    /**
     * "1" routes createOrderSuccess to Stripe and "2" to Google; set when a pay method is picked.
     */
    private var payType = "1"
    /**
     * Last created order; onConsumeSus reads its productId and extData.
     */
    private var datas: PayResultModel? = null
    private var uiDialog: UIPayDialog? = null
    /**
     * Main-looper handler, so the delayed work in loginSuccess runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.activity_create_member
    }

    override fun newP(): CreateMemberAP {
        return CreateMemberAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).text =
            App.getInstance().getLoaclLanguage().app_name
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener(View.OnClickListener { finish() })
        // Directory id from the caller's "ID" extra; null if the extra is absent.
        val stringExtra = intent.getStringExtra("ID")

        val upgradeInfoBean = DirectorInfoBean()
        upgradeInfoBean.upgradeType = "1"
        upgradeInfoBean.directoryId = stringExtra
        initAdapter()
        // Billing client is created up front so the Google path in onClickGooglePlay can query
        // products; its connection is ended in onDestroy.
        GoogleBillingManager.getInstance().createClient(this)
        p.getMemberBuyList(upgradeInfoBean)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).text =
            App.getInstance().getLoaclLanguage().learn_purchase
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {


            R.id.tv_ok -> {
                // Names and ids are rebuilt from scratch from the checked rows on every click.
                tradeName = ""
                selectedDirectoryPrices = ArrayList()
                var ids = ""
                for (model in modelList) {
                    if (model.isCheck) {
                        // A row with an upgradeUnit is a membership tier: ids is replaced by its
                        // upgradeId and tradeName is not touched.
                        if (!TextUtils.isEmpty(model.upgradeUnit)) {
                            ids = model.upgradeId.toString()
                            selectedDirectoryPrices!!.add((model.sellPrice / 100.0f).toString())
                        } else if (model.parentId == 0) {
                            ids = model.directoryId.toString()
                            tradeName = model.directoryName
                        } else if (model.directoryId > 0) {
                            selectedDirectoryPrices!!.add((model.sellPrice / 100.0f).toString())
                            ids = if (TextUtils.isEmpty(ids)) {
                                model.directoryId.toString()
                            } else {
                                "$ids,${model.directoryId}"
                            }
                            tradeName = if (TextUtils.isEmpty(tradeName)) {
                                "" + model.directoryName
                            } else {
                                "$tradeName,${model.directoryName}"
                            }
                        }
                    }
                }

                // With no checked row ids stays empty and no pay dialog opens.
                if (!TextUtils.isEmpty(ids))
                    initPayTypeView(ids)
            }

        }
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 1)
        val animator = findViewById<RecyclerView>(R.id.recyclerView).itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = MemberAdapter(modelList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            orderType = modelList[position].dataType
            findViewById<TextView>(R.id.tv_ok).background =
                context.getDrawable(R.drawable.bg_shape_theme_24)

            for (mSoListBean in modelList) {
                mSoListBean.isCheck = false
            }

            modelList[position].isCheck = !modelList[position].isCheck
            mAdapter!!.notifyDataSetChanged()

        })
    }


    fun getMemberBuyListSuccess(model: MemberUpgradeModel) {
        val mlist = model.memberList
        // Null or empty lists add nothing; member rows come before directory rows.
        if (mlist != null && mlist.isNotEmpty()) {
            modelList.addAll(mlist)
        }

        val directoryList = model.directoryList
        if (directoryList != null && directoryList.isNotEmpty()) {
            modelList.addAll(directoryList)
        }
        mAdapter?.notifyDataSetChanged()
    }


    private fun initPayTypeView(ids: String) {
        // The dialog is reused, but its listener is replaced on each call so it captures the
        // current ids.
        if (uiDialog == null) uiDialog = UIPayDialog(context)
        uiDialog?.setSimpleListener(object : SimpleListener<Any>() {
            override fun onClick(type: String) {
                showProgressDialog()
                val bean = OrderBuyBean()
                bean.tradeIds = ids
                // Any other type string leaves payWay unset and payType at its previous value.
                if (type == "stripe_pay") {
                    bean.payWay = "1"
                    payType = "1"
                } else if (type == "google_pay") {
                    bean.payWay = "2"
                    payType = "2"
                }
                bean.tradeName = tradeName
                bean.orderType = orderType
                bean.classify = "1"
                p.createOrder(bean)
            }

        })
        uiDialog?.show()
    }

    fun createOrderSuccess(data: PayResultModel) {
        val gData: MutableList<String> = mutableListOf()
        datas = data
        if (payType == "1") {
            Router.newIntent(context)
                .to(ScorePayActivity::class.java)
                .putString("TYPE", "MEMBER")
                .putString("DataS", data.orderMoney)
                .putString("Data", data.secret)
                .launch()
        } else {
            // The product id is repeated once per unit, e.g. buyQuantity "3" gives three copies;
            // toInt throws on a non-numeric quantity.
            if (data.buyQuantity == "1") {
                gData.add(data.productId)
            } else {
                for (i in 1..data.buyQuantity.toInt()) {
                    gData.add(data.productId)
                }
            }
            onClickGooglePlay(gData)
        }

    }

    /**
     * Refreshes user info after the presenter reports the Google payment accepted.
     */
    fun googlePayCallbackSuccess() {
        val bean = ModelInfoBean()
        p.getUserInfo(bean)
    }

    fun loginSuccess() {
        // Waits 1000 ms, then hides progress, broadcasts a "Login" event and closes the screen.
        mHandler.postDelayed({
            hideProgressDialog()
            val model = EventBusModel()
            model.tag = "Login"
            EventBusUtils.sendEvent(model)
            finish()
        }, 1000)
    }

    /**
     * Failure only hides progress and closes the screen, with no message shown.
     */
    fun googlePayCallbackonFail() {
        hideProgressDialog()
        finish()
    }


    val billProxy = GoogleBillHelper()
    /**
     * The query starts before the listener is set, and each call replaces the listener; the flow
     * is product details, then the Play purchase sheet, then consume per purchase, then the server
     * callback.
     */
    private fun onClickGooglePlay(gData: MutableList<String>) {
        billProxy.onQuerySkuDetailsAsync(
            ProductType.INAPP, gData
        )
        billProxy.setBillingListeners(object : GoogleBillingListener {
            override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>) {
                super.onPurchasesUpdated(billingResult, list)

                // Nothing to consume when the update carries no purchases.
                if (list.isEmpty()) return
                //消耗商品
                for (purchase in list) billProxy.onConsumeAsync(this, purchase)
            }

            override fun onProductDetailsSus(productDetailsList: List<ProductDetails>) {
                super.onProductDetailsSus(productDetailsList)
                // An empty product result means the Play purchase sheet is never opened.
                if (productDetailsList.size <= 0) return
                billProxy.onOpenGooglePlay(this, context, productDetailsList)
            }

            override fun onConsumeSus(token: String) {
                super.onConsumeSus(token)
                val bean = OrderBuyBean()
                bean.orderToken = token
                // Relies on createOrderSuccess having stored the order; datas!! throws otherwise.
                bean.productId = datas!!.productId
                bean.extData = GsonUtils.objectToString(datas!!.extData)
                p.googlePayCallback(bean)
            }

            override fun updatePlayStore() {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in initData.
        GoogleBillingManager.getInstance().endConn()
    }

    private fun showWordPop() {
    }
}
