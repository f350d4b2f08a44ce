/*
 * Shows an order confirmation screen for the products passed in the "Data" extra and submits the
 * purchase through ProductViewModel. init fills the localized labels, prefills the email from the
 * saved "userEmail" value and hands the products to ItemOrderProductAdapter. That adapter also
 * supplies the total and builds the buy request. initListener wires the pay button to
 * mViewModel.buy and reacts to buyLive. On success it opens CodePayStateActivity and closes this
 * screen with RESULT_OK. Code 4006 opens a prompt leading to MyWalletActivity, and any other code
 * shows the message and opens the state screen marked as failed.
 */
package com.classic.buddha.ui.ask.product

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.IntentUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.databinding.ActivityOrderPayBinding
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.ui.aibw.activity.CodePayStateActivity
import com.classic.buddha.ui.ask.viewmodels.ProductViewModel
import com.classic.buddha.ui.mine.activity.MyWalletActivity
import com.classic.buddha.utils.SharePreferceUtils

class OrderPayActivity  : BaseActivity<ActivityOrderPayBinding, ProductViewModel>() {
    /**
     * Assigned only in init from the intent; if the extra is missing, the exception is caught and
     * this stays unassigned.
     */
    lateinit var data: ArrayList<SimpleProduct>
    /**
     * Created the first time userWalletPayDialog runs and reused for every later prompt.
     */
    private var confirmDialog: UIButtonPopDialog?=null
    val mAdapter =ItemOrderProductAdapter()
    override fun init(savedInstanceState: Bundle?) {
        val loaclLanguage = App.getInstance().loaclLanguage
        mViewBind. tvEmail.text= loaclLanguage.ask_product_emial +":"
        mViewBind. tvMark.text= loaclLanguage.ask_product_remark +":"
        mViewBind. etMark.hint = loaclLanguage.global_input_placeholder
        mViewBind. etEmail.hint = loaclLanguage.global_input_placeholder
        mViewBind. etEmail.setText(SharePreferceUtils.getString("userEmail"))
        mViewBind.layoutTitle.tvHeadTitle.text=App.getInstance().loaclLanguage.ask_product_confirm_order
        mViewBind.tvLabelTotalPrice.text=App.getInstance().loaclLanguage.ask_product_order_amount

        mViewBind.rvProduct.layoutManager=LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        mViewBind.rvProduct.adapter=mAdapter
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener { finish() }
        try {
            // The !! makes a missing "Data" extra throw, so the catch below leaves the list empty
            // and the total label unset.
            data= intent.getParcelableArrayListExtra("Data")!!
            mAdapter.setData(data)
            mViewBind.tvTotalPrice.text="$"+mAdapter.getTotalPrice()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    override fun initListener() {
        mViewBind.tvPayAll.setOnClickListener {
            // The adapter decides whether a request can be built from the email and remark; a null
            // result sends nothing.
            val buyReq = mAdapter.getBuyReq(mViewBind.etEmail.getText().toString(), mViewBind.etMark.getText().toString())
            buyReq?.let {
                mViewModel.buy(it)
            }
        }
        mViewModel.buyLive.observe(this){

            if(it.intCode==0){
                Router.newIntent(this).to(CodePayStateActivity::class.java)
                    .putBoolean("Data", true)
                    .launch()
           // RESULT_OK tells the calling screen the order went through before this one closes.
           setResult(RESULT_OK)
                finish()
            }else if (it.intCode==4006){
                userWalletPayDialog()
            }else{
                ToastUtils.showMessage(this,it.msg)
                // Unlike the success branch, this screen is not finished, so going back returns
                // here to retry.
                Router.newIntent(this).to(CodePayStateActivity::class.java)
                    .putBoolean("Data", false)
                    .launch()

            }

        }
    }


    override fun businessLogic(savedInstanceState: Bundle?) {}


    private fun userWalletPayDialog() {
        if (confirmDialog == null) {
            confirmDialog = UIButtonPopDialog(this)
            confirmDialog!!.setMessage(App.getInstance().loaclLanguage.aigc_pay_insufficient)
            confirmDialog!!.setConfirm(App.getInstance().loaclLanguage.mine_go_invest)
            confirmDialog!!.setImageShow()
            // Type "1" only dismisses; type "2" dismisses and then opens MyWalletActivity.
            confirmDialog!!.setSimpleListener(object : SimpleListener<Any?>() {
                override fun onClick(type: String) {
                    if (type == "1") {
                        confirmDialog!!.dismiss()
                    } else if (type == "2") {
                        confirmDialog!!.dismiss()
                        IntentUtils.gotoActivity(
                            this@OrderPayActivity,
                            MyWalletActivity::class.java
                        )
                    }
                }
            })
        }
        // Applied on every show, so tapping outside never closes the prompt.
        confirmDialog!!.setCanceledOnTouchOutside(false)
        confirmDialog!!.show()
    }


    override fun getLayoutId(): Int = R.layout.activity_order_pay

    override fun createViewModel(): Class<ProductViewModel> = ProductViewModel::class.java
}
