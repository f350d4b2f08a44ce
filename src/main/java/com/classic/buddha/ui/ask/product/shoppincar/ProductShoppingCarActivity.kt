/*
 * Shows the cart list loaded through ProductViewModel in a RecyclerView backed by
 * ProductShoppingCarAdapter, with a select-all box and a bottom bar of count and total. Each list
 * emission replaces the adapter data and clears every selection, so choices never survive a
 * reload. Item toggles and select-all clicks both end in refreshBottomUI, which reads the
 * adapter's current selection. Checkout passes the selected products to OrderPayActivity, and an
 * OK result reloads page 1.
 */
package com.classic.buddha.ui.ask.product.shoppincar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.databinding.ActivityShoppingCarBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.product.OrderPayActivity
import com.classic.buddha.ui.ask.viewmodels.ProductViewModel

/**
 * 购物车
 */
class ProductShoppingCarActivity :
    BaseActivity<ActivityShoppingCarBinding, ProductViewModel>() {

    override fun createViewModel(): Class<ProductViewModel> {
        return ProductViewModel::class.java
    }

    private val mAdapter = ProductShoppingCarAdapter()
    var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_shopping_car
    }

    override fun init(savedInstanceState: Bundle?) {
        mViewBind.rvProduct.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBind.rvProduct.adapter = mAdapter
        var mLocalLanguageBean = App.getInstance().loaclLanguage
        mViewBind.also {
            it.mCheckAll.text = mLocalLanguageBean.global_all
            it.tvPayAll.text = mLocalLanguageBean.ask_product_checkout
            it.layoutTitle.tvHeadTitle.text = mLocalLanguageBean.ask_product_shopping_cart
        }
    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            finish()
        }
        // Runs on every load, whether initial, pull-to-refresh or after payment, and also ends the
        // refresh spinner.
        mViewModel.shoppingCarListLive.observe(this) {
            mViewBind.srlRefresh.finishRefresh()
            mAdapter.setData(it)
            // Setting isChecked in code doesn't fire the click listener below, so selectAll is
            // called here explicitly to clear each item.
            mViewBind.mCheckAll.isChecked = false
            mAdapter.selectAll(mViewBind.mCheckAll.isChecked)
            refreshBottomUI()
        }
        mAdapter.onCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Fires after the item's select is already written, so isSelectAll sees the new
                // state; checking the last open item ticks the box.
                mViewBind.mCheckAll.isChecked = mAdapter.isSelectAll()
                refreshBottomUI()
            }
        }
        mViewBind.tvPayAll.setOnClickListener {
            var selectData = mAdapter.getSelectData()
            if (selectData.size == 0) {
                ToastUtils.showMessage(
                    this,
                    App.getInstance().getLoaclLanguage().ask_product_select_product
                )
                return@setOnClickListener
            }
            val intent = Intent(this, OrderPayActivity::class.java)
            // The selection is copied into an ArrayList because the extra needs one; each product
            // goes through writeToParcel, including select.
            intent.putParcelableArrayListExtra("Data", ArrayList(selectData))
            startActivityForResult(intent,REQUEST_CODE_PAY)
        }
        // A click listener rather than a checked-change listener, so only user taps, not the code
        // setting above, push the state to every item.
        mViewBind.mCheckAll.setOnClickListener {
            mAdapter.selectAll(mViewBind.mCheckAll.isChecked)
            refreshBottomUI()
        }
        mViewBind.srlRefresh.setOnRefreshListener {
            page = 1
            mViewModel.getShoppingCarList(page)
        }
    }

    /**
     * Both "{0}" and "(0)" in the tip become the selected count, e.g. "Total {0}" with 3 selected
     * gives "Total 3"; an empty tip leaves the view as it is.
     */
    fun refreshBottomUI() {
        if (!TextUtils.isEmpty(App.getInstance().getLoaclLanguage().me_cart_total_tip)) {
            findViewById<TextView>(R.id.tvAllCartNum).text = App.getInstance().getLoaclLanguage().me_cart_total_tip
                .replace("{0}", mAdapter.getSelectData().size.toString())
                .replace("(0)", mAdapter.getSelectData().size.toString())

        }
        val totalPrice = mAdapter.getTotalPrice()

        // With label "Credits" and total 30.01 the text is "Credits  30.01  ".
        mViewBind.tvAllPrice.text = App.getInstance().getLoaclLanguage().me_cart_credits + "  " +totalPrice + "  "
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        mViewModel.getShoppingCarList(page)
    }

    companion object {
      const val  REQUEST_CODE_PAY = 101
    }

    /**
     * The request code isn't checked, so any result of RESULT_OK reloads page 1; cancelling leaves
     * the list and its selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("支付返回" + resultCode)
        if (resultCode == Activity.RESULT_OK) {
            page = 1
            mViewModel.getShoppingCarList(page)
        }

    }
}
