/*
 * Shows the shop's products in a vertical pull-to-refresh list, fetching pages through the
 * activity-scoped PersonShopViewModel and drawing each result in the productListLive observer.
 * Requests start from the first load, a refresh, load-more, a keyword search, or a RESULT_OK
 * returned from the detail screen. The observer replaces the list or appends to it depending on
 * the page counter kept here, so every request path must set that counter before it calls the view
 * model. Tapping a product opens ShopProductDetailActivity with request code 101.
 */
package com.classic.buddha.ui.mine.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.FragmentShopDigitalProductBinding
import com.classic.buddha.ui.ask.product.SimpleProduct

class ShopDigitalProductFragment : BaseFragment<FragmentShopDigitalProductBinding>(), IShopProductView {

    /**
     * activityViewModels scopes the view model to the host activity, so the same instance and its
     * productListLive are shared with anything else in that activity using it.
     */
    private val mViewModel: PersonShopViewModel by activityViewModels()

    val mAdapter: PersonalShopProductAdapter = PersonalShopProductAdapter()

    /**
     * The row count reported by the server; load-more compares it with the adapter's item count to
     * decide whether another page exists.
     */
    private var total = 0
    private var page = 1
    private var mKeyword = ""
    var mPage = 1

    override fun getLayoutId() = R.layout.fragment_shop_digital_product

    override fun init(savedInstanceState: Bundle?) {
        mViewBind.rvProduct.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mViewBind.rvProduct.adapter = mAdapter
    }

    override fun initListener() {
        mViewModel.productListLive.observe(viewLifecycleOwner, Observer {
            // Both spinners are stopped on every response, because the observer cannot tell
            // whether a refresh or a load-more started the request.
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            // A nonzero code or a missing data or rows field counts as a failed response.
            if (it.intCode == 0 && it.data != null && it.data!!.rows != null) {
                total = it.data!!.total
                // The first page replaces the list, later pages are appended
                if (page == 1) {
                    mAdapter.setData(it.data!!.rows!!)
                } else {
                    mAdapter.addData(it.data!!.rows!!)
                }
            } else if (page > 1) {
                page--
            }
        })

        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is SimpleProduct) {
                    val intent = Intent(requireContext(), ShopProductDetailActivity::class.java)
                    intent.putExtra("ID", bean.productCode)
                    startActivityForResult(intent, 101)
                }
            }
        }

        mViewBind.srlRefresh.setOnRefreshListener {
            page = 1
            mViewModel.getShopProductList(mKeyword, mPage)
        }

        mViewBind.srlRefresh.setOnLoadMoreListener {
            // With 20 items shown and total 45, page is incremented and fetched; once 45 are
            // shown, the gesture ends with no request.
            if (mAdapter.getItemCount() < total) {
                page++
                mViewModel.getShopProductList(mKeyword, page)
            } else {
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        mViewModel.getShopProductList(mKeyword, mPage)
    }

    /**
     * Both counters are reset so the observer replaces the old keyword's rows instead of appending
     * to them.
     */
    override fun searchData(keywords: String) {
        mPage = 1
        page = 1
        mKeyword = keywords
        mViewModel.getShopProductList(mKeyword, mPage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("onActivityResult  ", resultCode, requestCode)
        if (resultCode == Activity.RESULT_OK) {
            mPage = 1
            page = 1
            mViewModel.getShopProductList(mKeyword, mPage)
        }
    }


}
