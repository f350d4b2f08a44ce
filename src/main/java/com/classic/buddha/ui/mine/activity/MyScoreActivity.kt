/*
 * Lists buyable score packages in a two-column grid, shows the user's score balance, and buys the
 * selected package through a Stripe payment screen or Google Play Billing. Every onResume asks the
 * presenter for the package list. A grid tap sets isSelect and infos, which make the invest button
 * active. Tapping that button while logged in opens UIPayDialog; the choice there sets payType and
 * asks the presenter to create an order. createOrderSuccess then either launches ScorePayActivity,
 * or queries the Google product, opens the purchase sheet, consumes the purchase and reports the
 * token through googlePayCallback. A successful callback clears the selection and reloads the
 * list.
 */
package com.classic.buddha.ui.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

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
import com.classic.buddha.ui.mine.adapter.MyScoreAdapter
import com.classic.buddha.ui.mine.model.OrderBuyBean
import com.classic.buddha.ui.mine.model.PayResultModel
import com.classic.buddha.ui.mine.model.ScoreInfo
import com.classic.buddha.ui.mine.model.ScoreModel
import com.classic.buddha.ui.mine.present.MyScoreAP
import com.classic.buddha.ui.third.ScorePayActivity
import com.classic.buddha.ui.third.google.GoogleBillHelper
import com.classic.buddha.ui.third.google.GoogleBillingListener
import com.classic.buddha.ui.third.google.GoogleBillingManager
import com.classic.buddha.utils.SharePreferceUtils
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_score.*

class MyScoreActivity : XActivity<MyScoreAP>(), View.OnClickListener {

    private var mAdapter: MyScoreAdapter? = null
    var modelList: MutableList<ScoreInfo> = ArrayList()
    // Package chosen for the order. A grid tap sets it, and each non-empty list load also sets it
    // to the first item.
    private var infos:ScoreInfo? = null

    // Becomes true only after an explicit tap, so the default infos alone does not allow buying.
    // It is reset after a successful Google payment.
    private var isSelect = false
    // Sent unchanged as the orderType of every order created here.
    private var orderType = "MEMBER"
    // Chooses the branch in createOrderSuccess: "1" is Stripe and "2" is Google. It is set from
    // the dialog choice before the order request.
    private var payType = "1"
    // Last created order, kept so onConsumeSus can read its productId and extData after the
    // asynchronous purchase.
    private var datas:PayResultModel? = null
    // Created on the first tap and reused on later taps, together with its listener.
    private var uiDialog: UIPayDialog? = null

    val billProxy = GoogleBillHelper()

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().loaclLanguage.mine_score
        ivHeadBack.setOnClickListener {
            finish()
        }

        tvHeadRight.text = App.getInstance().loaclLanguage.mine_detail
        tvHeadRight.setOnClickListener {
            if (checkIsLogin()) {
                Router.newIntent(context)
                    .to(MyScoreDetailActivity::class.java)
                    .putInt("ID", 0)
                    .launch()
            }
        }

        tvInvest.setOnClickListener(this)

        // The billing client is created here, and the connection is ended in onDestroy.
        GoogleBillingManager.getInstance().createClient(this);

        income_balance.text = App.getInstance().loaclLanguage.income_balance
        tvInvest.text = App.getInstance().loaclLanguage.mine_invest
        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        mRecyclerView.layoutManager = GridLayoutManager(this,2)
        mAdapter = MyScoreAdapter(modelList)
        mAdapter!!.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter

        mAdapter!!.setListener(object : SimpleListener<Any>() {

            // The generic click converts a numeric payload to an Int and passes it to the position
            // handler below.
            override fun onClick(o: Any) {
                onClick((o as Number).toInt())
            }

            override fun onClick(position: Int) {
                isSelect = true
                infos = mAdapter!!.getItem(position)
                // The changed background marks the invest button as usable.
                tvInvest.setBackground(context.getDrawable(R.drawable.bg_shape_theme_24))
            }
        })

    }

    override fun newP(): MyScoreAP {
        return MyScoreAP()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tvInvest -> {
                if (isSelect) {
                    if(checkIsLogin()) {
                        initPayTypeView()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because the request runs on every resume, balance and list are reloaded whenever the
        // screen comes back to the foreground, for example after ScorePayActivity.
        getP().getScoreBuyList(ModelInfoBean())
    }

    private fun initPayTypeView() {
        if(uiDialog == null) {
            uiDialog = UIPayDialog(context)

            uiDialog!!.setSimpleListener(object : SimpleListener<Any>() {
                // A value other than stripe_pay or google_pay leaves payWay unset and keeps the
                // earlier payType. classify is always "2".
                override fun onClick(data: String) {
                    showProgressDialog()
                    val orderInfoBean = OrderBuyBean()
                    orderInfoBean.tradeIds = infos!!.scoreId.toString()
                    if (data.equals("stripe_pay")) {
                        orderInfoBean.payWay = "1"
                        payType = "1"
                    } else if (data.equals("google_pay")) {
                        orderInfoBean.payWay = "2"
                        payType = "2"
                    }
                    if (infos != null) {
                        orderInfoBean.tradeIds = infos!!.scoreId.toString()
                    }
                    orderInfoBean.orderType = orderType
                    orderInfoBean.classify = "2"
                    getP().createOrder(orderInfoBean)
                }
            })
        }

        uiDialog?.show()
    }

    fun getScoreBuyListSuccess(beanInfo: ScoreModel) {
        // The balance is updated even when scoreList is empty; the grid and the default infos
        // change only for a non-empty list.
        tv_code.text = beanInfo.scoreBalance
        if(!beanInfo.scoreList.isNullOrEmpty()) {
            mAdapter!!.setNewData(beanInfo.scoreList)
            infos = mAdapter!!.getItem(0)
        }



    }

    private fun checkIsLogin():Boolean{
        // Reads IS_LOGIN from shared preferences, with false as the default. When the user is not
        // logged in, a login popup that back press and outside touches cannot close is shown, and
        // the caller's action does not run.
        val isLogin = SharePreferceUtils.getBoolean("IS_LOGIN", false);
        if(!isLogin) {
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

    fun createOrderSuccess(data: PayResultModel) {

        val skuList: MutableList<String> = ArrayList()

        datas = data
        // The Stripe screen gets the order amount and secret from the created order.
        if (payType == "1") {   //1代表stripe支付
            Router.newIntent(context)
                .to(ScorePayActivity::class.java)
                .putString("TYPE", "Score")
                .putString("DataS", data.orderMoney)
                .putString("Data", data.secret)
                .launch()
        } else {     //2代表google支付

            // The query list holds productId once for each unit of buyQuantity. Example: "3" gives
            // three identical entries, and "1" takes the first branch with a single entry.
            if (data.buyQuantity == "1") {
                val productId = data.productId
                skuList.add(productId)
            } else {
                var productSize = data.buyQuantity.toInt()
                for (i in 1..productSize) {
                    val productId = data.productId
                    skuList.add(productId)
                }
            }
            onClickGooglePlay(skuList)
        }

    }

    fun googlePayCallbackSuccess() {
        // Sets the adapter position to -1 and clears isSelect, so the next purchase needs a new
        // tap. Balance and list are then reloaded.
        mAdapter?.setAdapterPosition(-1)
        isSelect = false
        getP().getScoreBuyList(ModelInfoBean())
    }

    private fun onClickGooglePlay(skuList: MutableList<String>) {
        billProxy.onQuerySkuDetailsAsync(
            BillingClient.ProductType.INAPP,
            skuList
        )
        // The listener chains three steps: found product details open the Play purchase sheet,
        // each updated purchase is consumed, and each consumed token is reported to the presenter.
        billProxy.setBillingListeners(object : GoogleBillingListener {
            override fun onPurchasesUpdated(
                billingResult: BillingResult,
                purchases: List<Purchase>
            ) {
                super.onPurchasesUpdated(billingResult, purchases)
                // An empty update stops here, with no consume and no server callback.
                if (purchases.isEmpty()) {
                    return
                }
                XLog.e("---------------购买监听$purchases")
                for (purchase in purchases) {
                    billProxy.onConsumeAsync(this, purchase)

                }
            }

            override fun onProductDetailsSus(detailsList: MutableList<ProductDetails>) {
                super.onProductDetailsSus(detailsList)
                // When no product matches, the purchase sheet is never opened.
                if (detailsList.size <= 0) {
                    return
                }
                XLog.e("TAG", "查询到相关产品~~~~" + detailsList)

                billProxy.onOpenGooglePlay(this, context, detailsList)
            }

            override fun onConsumeSus(purchaseToken: String) {
                super.onConsumeSus(purchaseToken)
                XLog.e("TAG", "消费结束，处理自己的业务逻辑~~~" + purchaseToken)

                // The server callback carries the Play token, plus productId and extData from the
                // saved order, with extData serialized to JSON.
                val orderBean = OrderBuyBean()
                orderBean.orderToken = purchaseToken
                orderBean.productId = datas!!.productId
                orderBean.extData = GsonUtils.objectToString(datas!!.extData)
                getP().googlePayCallback(orderBean)
            }

            override fun updatePlayStore() {
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the billing connection that initData created.
        GoogleBillingManager.getInstance().endConn()
    }

    fun getBeInvitedUsersFail() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_score
    }

    fun googlePayCallbackonFail() {
    }

}
