/*
 * Collects card details with Stripe's CardInputWidget and confirms a payment intent whose client
 * secret arrives in the "Data" extra, while "DataS" supplies the amount shown. The pay button acts
 * only after the widget reports a valid card, which sets isSelect and recolours the button.
 * PaymentLauncher reports the outcome to onPaymentResult. After a delay, onPaymentResult hides
 * progress and, on completion, either closes the screen for "Score" or broadcasts a "Login" event
 * and opens MainActivity for "MEMBER". Both the header back icon and the system back press go
 * through a confirmation dialog before leaving.
 */
package com.classic.buddha.ui.third

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.activity.MainActivity
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardValidCallback

class ScorePayActivity : XActivity<XAP?>(), View.OnClickListener {
    private var params: PaymentMethodCreateParams? = null
    private var paymentLauncher: PaymentLauncher? = null
    /**
     * Client secret of the payment intent, passed in by the caller.
     */
    private var data: String? = null
    private var confirmDialog: UIButtonPopDialog? = null
    /**
     * True only while the card widget reports valid input; gates the pay button.
     */
    private var isSelect = false
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * "Score" or "MEMBER" picks what happens after a completed payment; other values only show the
     * toast.
     */
    private var type: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_pay
    }

    /**
     * No presenter; this screen talks to Stripe directly.
     */
    override fun newP(): XAP? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).text = App.getInstance().getLoaclLanguage().pay
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener(View.OnClickListener { deleteDialog() })
        data = intent.getStringExtra("Data")
        type = intent.getStringExtra("TYPE")
        val datas = intent.getStringExtra("DataS")
        val data = datas!!.toDouble() / 100

        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).text = App.getInstance().getLoaclLanguage().pay
        findViewById<TextView>(R.id.pay_money).text =
            App.getInstance().getLoaclLanguage().learn_price + String.format("%.2f", data)
        // PaymentConfiguration must already be initialised with a publishable key before this
        // screen opens.
        val config = PaymentConfiguration.getInstance(this)
        paymentLauncher = PaymentLauncher.create(
            this, config.publishableKey, config.stripeAccountId
        ) { paymentResult: PaymentResult? -> if (paymentResult != null) onPaymentResult(paymentResult) }
        val cardInputWidget = findViewById<CardInputWidget>(R.id.cardInputWidget)
        cardInputWidget.setPostalCodeEnabled(false)
        cardInputWidget.setCardValidCallback(object : CardValidCallback {
            override fun onInputChanged(
                isValid: Boolean,
                invalidFields: Set<CardValidCallback.Fields>
            ) {
                //这里会回调实时反馈成功或者失败的数据
                if (isValid) {
                    isSelect = true
                    findViewById<TextView>(R.id.tv_ok).background =
                        context.getDrawable(R.drawable.bg_shape_theme_5)
                } else {
                    isSelect = false
                    findViewById<TextView>(R.id.tv_ok).background =
                        context.getDrawable(R.drawable.bg_shape_d0d0d0_5)
                }
            }
        })

    }

    private fun deleteDialog() {
        // Built once and reused; only the "2" button closes the screen.
        if (confirmDialog == null) {
            confirmDialog = UIButtonPopDialog(context)
            confirmDialog!!.setMessage(App.getInstance().getLoaclLanguage().mine_cancel_pay_confirm)
            confirmDialog!!.setConfirm(App.getInstance().getLoaclLanguage().learn_confirm)
            confirmDialog!!.setSimpleListener(object : SimpleListener<Int>() {
                override fun onClick(type: String) {
                    if ("2" == type) {
                        finish()
                    }
                }
            })
        }
        confirmDialog!!.setCanceledOnTouchOutside(false)
        confirmDialog!!.show()
    }


    /**
     * Back never finishes directly; the user must confirm in the dialog.
     */
    override fun onBackPressed() {
        deleteDialog()
    }


    private fun onPaymentResult(paymentResult: PaymentResult) {
        val message: String = if (paymentResult is PaymentResult.Completed) {
            "Completed"
        } else if (paymentResult is PaymentResult.Canceled) {
            "Canceled!"
        } else if (paymentResult is PaymentResult.Failed) {
            // Failure shows its toast at once, while the later block only acts on "Completed".
            ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().main_failed)
            "Failed: " + paymentResult.throwable.message
        } else {
            ""
        }
        // After 1600 ms progress is hidden for every outcome; canceled and failed payments leave
        // the screen open for another try.
        mHandler.postDelayed(Runnable {
            hideProgressDialog()
            if (!TextUtils.isEmpty(message)) {
                if (message == "Completed") {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().getLoaclLanguage().registered_success
                    )
                    if (type == "Score") {
                        finish()
                    } else if (type == "MEMBER") {
                        //发送登录状态改变的信息
                        val model = EventBusModel()
                        model.tag = "Login"
                        EventBusUtils.sendEvent(model)
                        // Opens MainActivity with ID 1; this screen is not finished in this
                        // branch.
                        Router.newIntent(context)
                            .to(MainActivity::class.java)
                            .putInt("ID", 1)
                            .launch()
                    }
                }
            }
        }, 1600)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            // Taps are ignored while the card is invalid.
            R.id.tv_ok -> if (isSelect) {
                params =
                    findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCreateParams
                // params is null when the widget cannot build card details, and then nothing is
                // sent.
                if (params != null) {
                    showProgressDialog(App.getInstance().getLoaclLanguage().pay_loading)
                    val confirmParams = ConfirmPaymentIntentParams
                        .createWithPaymentMethodCreateParams(params!!, data!!)
                    paymentLauncher!!.confirm(confirmParams)
                }
            }
        }
    }
}
