/*
 * Shows a paged shopping cart of code items, lets the user select rows, delete or edit them, and
 * settles the selected orders. The presenter from newP loads pages of 20 rows and calls the public
 * Success/Fail methods here, which fill modelList and the adapter. Selection lives in two lists:
 * modelList holds every loaded row and shoppongList holds the rows currently chosen for checkout.
 * Any change that alters the cart (delete, edit, pay event, pull-to-refresh) resets mPage to 1 and
 * reloads. On a page-1 reload, the selection, the total bar and the select-all box are also
 * cleared.
 */
package com.classic.buddha.ui.aibw.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.IntentUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.aibw.adapter.CodeShopCartdapter
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.ClassifyCodeData
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.model.ShoppingCartSettlementReq
import com.classic.buddha.ui.aibw.present.CodeShopCartAP
import com.classic.buddha.ui.mine.activity.MyWalletActivity
import com.classic.buddha.utils.CommonTool

import kotlinx.android.synthetic.main.activity_code_shop_cart.*

class CodeShopCartActivity : XActivity<CodeShopCartAP>(), View.OnClickListener {

    // Id of the row the user asked to delete. It is read later by the confirm listener of the
    // reused delete dialog, so it must be set before the dialog is shown.
    private var cartId: Int = 0
    private var confirmDialog: UIButtonPopDialog? = null
    // Every row loaded so far across all pages. Click callbacks index it by adapter position, so
    // it has to stay in the same order as the adapter's rows.
    var modelList: MutableList<AIBWCartInfo> = mutableListOf()
    private var linearLayoutManager: LinearLayoutManager? = null
    private var offDialog: UIButtonPopDialog? = null
    // Rows currently selected for checkout. The select-all box and the select callback replace it,
    // and settlement reads the order numbers from it.
    var shoppongList: List<AIBWCartInfo> = mutableListOf()
    private var mAdapter: CodeShopCartdapter? = null


    override fun newP(): CodeShopCartAP {
        return CodeShopCartAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        setStatusBlack()

        this.findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener {
            this.finish()
        }
        loadData()
        mPage = 1
        initNetData()

        tvHeadTitle.text = App.getInstance().getLoaclLanguage().aigc_cart

        tvPayAll.text = App.getInstance().getLoaclLanguage().aigc_org_checkout

        tvPayAll.setOnClickListener(this)

        // Select-all marks every loaded row and shows the total of all rows, or clears every
        // selection and hides the total bar.
        mCheckAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            if (modelList == null || modelList!!.size == 0) return@setOnCheckedChangeListener
            if (isChecked) {
                mlinearAllPrice.visibility = View.VISIBLE
                val disCountPrice = updateShoppingPrice(modelList)
                // The summed money is divided by 100 and shown with two decimals. For example, a
                // sum of 1250.0 becomes "12.50".
                val price = String.format("%.2f", disCountPrice / 100)
                shoppongList = modelList
                if (!TextUtils.isEmpty(App.getInstance().getLoaclLanguage().me_cart_total_tip)) {
                    // The count is written into the localized tip, and both "{0}" and "(0)"
                    // placeholders are replaced.
                    tvAllCartNum.text = App.getInstance().getLoaclLanguage().me_cart_total_tip.replace("{0}", modelList!!.size.toString())
                        .replace("(0)", modelList!!.size.toString())
                }
                tvAllPrice.text = (App.getInstance().getLoaclLanguage().me_cart_credits + "  " + price + "  ")

            } else {
                mlinearAllPrice.visibility = View.GONE
                shoppongList = mutableListOf()
            }
            if (modelList != null) {
                for (bean in modelList) {
                    bean.isSelect = isChecked
                }
                try {
                    mAdapter.let {
                        if (it != null) {
                            it.notifyDataSetChanged()
                        }
                    }

                } catch (e: Exception) {
                }
            }

        }
    }



    override fun onResume() {
        super.onResume()

    }

    // Requests page mPage with a fixed page size of 20. The answer arrives in
    // getAIBWBusinessWebCoreCartListSuccess or getDirectorySaveListFail.
    private fun initNetData() {

        var bean = ModelInfoBean()
        bean.pageNum = "$mPage"
        bean.pageSize = "20"

        getP().getAIBWBusinessWebCoreCartList(bean)

    }

    private fun loadData() {
        linearLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = linearLayoutManager
        mAdapter = CodeShopCartdapter(modelList)
        mAdapter!!.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter
        // Adapter callbacks are keyed by a type string. "del" and "language" act on the row at
        // position, while "select" recomputes the selection from the adapter.
        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                when (type) {
                    "del" -> {
                        cartId = modelList[position].cartId
                        deleteOffDialog()
                    }
                    "language" -> {
                        val data = modelList[position]
                        Router.newIntent(context)
                            .to(CodeLanguageSelectActivity::class.java)
                            .putSerializable("Data", data)
                            .putString("ID", "2")
                            .launch()
                    }
                    "select" -> {
                        shoppongList = mAdapter!!.getSelectedShoppings()
                        // The box is ticked only when every loaded row is selected. For example, 3
                        // rows with 3 selected ticks it, and 3 rows with 2 selected clears it.
                        mCheckAll.isChecked = modelList.size == shoppongList.size
                        if (shoppongList != null && shoppongList.size != 0) {
                            mlinearAllPrice.visibility = View.VISIBLE

                            if (!TextUtils.isEmpty(App.getInstance().getLoaclLanguage().me_cart_total_tip)) {
                                tvAllCartNum.text = App.getInstance().getLoaclLanguage().me_cart_total_tip.replace("{0}", shoppongList.size.toString())
                                    .replace("(0)", shoppongList.size.toString())
                            }
                            val disCountPrice = updateShoppingPrice(shoppongList)
                            val price = String.format("%.2f", disCountPrice / 100)
                            tvAllPrice.text = ("  " + price+ App.getInstance().getLoaclLanguage().me_cart_credits)
                        } else {
                            mlinearAllPrice.visibility = View.GONE
                        }
                    }
                }

            }

            // Only "edit" is handled here. The callback's content becomes the row's new
            // expirationDate, while the other fields are copied from the row unchanged.
            override fun onClick(content: String, type: String, position: Int) {
                if (type == "edit") {
                    val cartInfo = modelList[position]
                    val mReq = ShoppingCartReq()
                    // bwcodeData is parsed by GsonUtils into a MerchantDataReq for the request.
                    mReq.merchantData = GsonUtils.getSingleBean(cartInfo.bwcodeData, MerchantDataReq::class.java)
                    mReq.cartId = cartInfo.cartId
                    mReq.bwcodeName = cartInfo.bwcodeName
                    mReq.bwcodeEntity = cartInfo.bwcodeEntity
                    mReq.cartType = cartInfo.cartType
                    mReq.tradeType = cartInfo.tradeType
                    mReq.expirationDate = content
                    showProgressDialog()
                    getP().getAIBWBusinessWebCoreEditCart(mReq)
                }
            }

        })

        mSwipeRefreshLayout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }
        // Load-more advances the page before requesting. A failed request steps mPage back down
        // again.
        mSwipeRefreshLayout.setOnLoadMoreListener {
            mPage++
            initNetData()

        }
        initNetData()
    }

    // The dialog is built once and then reused. Its listener reads the cartId field when the user
    // clicks, so it always deletes the row chosen last, and only type "2" sends the request.
    private fun deleteOffDialog() {
        if (offDialog == null) {
            offDialog = UIButtonPopDialog(context)
            offDialog!!.setMessage(App.getInstance().getLoaclLanguage().me_cart_bwcode_del_confirm)
            offDialog!!.setConfirm(App.getInstance().getLoaclLanguage().learn_confirm)
            offDialog!!.setCancel(App.getInstance().getLoaclLanguage().mine_cancel)
            offDialog!!.setSimpleListener(object : SimpleListener<Int>() {
                override fun onClick(type: String) {
                    if (type == "2") {
                        showProgressDialog()
                        var mReq = ShoppingCartSettlementReq()
                        mReq.cartId = cartId
                        getP().getAIBWBusinessCoreDelcart(mReq)
                    }
                }
            })
        }
        offDialog!!.setCanceledOnTouchOutside(false)
        offDialog!!.show()
    }

    fun getAIBWBusinessCoreDelcartSuccess() {
        mPage = 1
        initNetData()
    }

    // Adds the orderMoney of every row in the list with CommonTool.addMoney, passing 2 as the last
    // argument.
    private fun updateShoppingPrice(list: List<AIBWCartInfo>?): Double {
        // an empty or missing list sums to zero
        if (list == null || list.size == 0) {
            return 0.0
        }
        var price = 0.0
        list.forEach {
            price = CommonTool.addMoney(price, it.orderMoney, 2)
        }
        return price
    }

    // Collects the orderNo of each selected row for settlement. It returns an empty list when
    // nothing is selected.
    private fun createShoppongCartOrderByPay(): MutableList<String> {
        val list = mutableListOf<String>()
        if (shoppongList != null && shoppongList.size != 0) {
            for (mOrder in shoppongList) {
                val orderBean = mOrder.orderNo
                list.add(orderBean)
            }
        }
        return list
    }

    override fun widgetClick(v: View?) {
        v?.run {
            when (id) {
                R.id.tvPayAll -> {
                    var mReq = ShoppingCartSettlementReq()
                    mReq.orderList = createShoppongCartOrderByPay()
                    // When there are no order numbers, a toast is shown and no request is sent.
                    if (mReq.orderList == null || mReq.orderList.size == 0) {
                        ToastUtils.showMessage(this@CodeShopCartActivity, App.getInstance().getLoaclLanguage().ask_product_select_product)
                        return
                    }
                    showProgressDialog()
                    getP().getAIBWBusinessWebCoreSettlement(mReq)
                }

            }
        }
    }

    // Opens the pay-state screen with true in "Data". The fail variant passes false to the same
    // screen.
    fun getAIBWBusinessWebCoreSettlementSuccess() {
        Router.newIntent(context)
            .to(CodePayStateActivity::class.java)
            .putBoolean("Data", true)
            .launch()
    }

    fun getAIBWBusinessWebCoreSettlementFail() {
        Router.newIntent(context)
            .to(CodePayStateActivity::class.java)
            .putBoolean("Data", false)
            .launch()
    }

    fun getAIBWBusinessWebCoreEditCartSuccess() {
        mPage = 1
        initNetData()
    }

    // Stops both swipe indicators, then merges the page. Page 1 replaces the whole list and clears
    // the selection, while later pages are appended.
    fun getAIBWBusinessWebCoreCartListSuccess(datas: ClassifyCodeData) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        if (mPage == 1) {
            modelList!!.clear()
            shoppongList = mutableListOf()
            mlinearAllPrice.visibility = View.GONE
            mCheckAll!!.isChecked = false
        }
        // An empty page 1 empties the adapter. An empty later page changes nothing, so no
        // load-more end is signalled for it.
        if (datas.rows == null || datas.rows.size == 0) {
            if (mPage == 1) {
                mCheckAll!!.isChecked = false
                mAdapter!!.setNewData(null)
            }
        } else {
            modelList!!.addAll(datas.rows)
            if (mPage == 1) {
                // Page 1 hands the rows to the adapter fresh, and later pages append to it.
                // modelList has already received the same rows, so positions line up.
                mAdapter!!.setNewData(datas.rows)
            } else {
                mAdapter!!.addData(datas.rows)
                mAdapter!!.notifyDataSetChanged()
            }
            context.runOnUiThread {
                // Paging stops once the loaded count reaches total. For example, with total 45,
                // page 2 brings 40 rows and loading continues, then page 3 brings 45 rows and
                // load-more ends.
                if (datas.total <= modelList!!.size) {
                    mAdapter!!.loadMoreEnd(true)
                } else {
                    mAdapter!!.loadMoreComplete()
                    mAdapter!!.setEnableLoadMore(true)
                }
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    // On failure the refresh and load-more indicators are stopped, a failed later page is asked
    // for again on the next pull, and the rows already loaded stay.
    fun getDirectorySaveListFail() {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // mPage never drops below 1.
        if (mPage > 1) {
            mPage--
        }
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        when {
            // "USER_WALLET_PAY" shows the event message in a dialog that offers to open the wallet
            // screen.
            TextUtils.equals("USER_WALLET_PAY", eventBusModel.tag) -> {
                val msg = eventBusModel.msg
                userWalletPayDialog(msg)
            }

            // A completed cart payment reloads from page 1. The total labels are blanked because
            // the selection they described is cleared by the reload.
            TextUtils.equals("AIBW_SHOPPING_CART_PAY", eventBusModel.tag) -> {
                // 刷新数据
                mPage = 1
                initNetData()
                tvAllCartNum.text = ""
                tvAllPrice.text = ""
            }
        }
    }

    private fun userWalletPayDialog(content: String) {


        // The dialog and its message are set up only on the first call, and later calls reuse that
        // instance. "1" only dismisses it, while "2" dismisses it and opens MyWalletActivity.
        if (confirmDialog == null) {
            confirmDialog = UIButtonPopDialog(context)
            confirmDialog!!.setMessage(content)
            confirmDialog!!.setConfirm(App.getInstance().getLoaclLanguage().mine_go_invest)
            confirmDialog!!.setCancel(App.getInstance().getLoaclLanguage().mine_cancel)
            confirmDialog!!.setImageShow()
            confirmDialog!!.setSimpleListener(object : SimpleListener<Any>() {
                override fun onClick(type: String) {
                    if (type === "1") {
                        confirmDialog!!.dismiss()
                    } else if (type === "2") {
                        confirmDialog!!.dismiss()
                        IntentUtils.gotoActivity(context, MyWalletActivity::class.java)
                    }
                }
            })
        }
        confirmDialog!!.setCanceledOnTouchOutside(false)
        confirmDialog!!.show()
    }








    override fun getLayoutId(): Int {
        return R.layout.activity_code_shop_cart
    }


}
