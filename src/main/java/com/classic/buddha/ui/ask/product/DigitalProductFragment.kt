/*
 * Shows a paged two-column grid of products for one product type. init reads the type from the
 * arguments and the keyword from the activity-scoped view model. getProduct asks the fragment's
 * own view model for the current page, and the productListLive observer either replaces or appends
 * rows depending on that page. Pull-to-refresh and refreshData reset the page to 1. Load-more
 * moves to the next page only while the adapter holds fewer items than the server total. Tapping a
 * SimpleProduct opens ProductDetailActivity with its product code.
 */
package com.classic.buddha.ui.ask.product

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.FragmentDigitalProductBinding
import com.classic.buddha.ui.ask.product.model.ProductTypeEnum
import com.classic.buddha.ui.ask.viewmodels.ProductViewModel

/**
 * Instances should come from newInstance, which always puts productType
 * into the arguments.
 */
class DigitalProductFragment : BaseFragment<FragmentDigitalProductBinding>(),
    IProductFragment {

    companion object {
        fun newInstance(productType: Int): DigitalProductFragment {
            val productFragment = DigitalProductFragment()
            val bundle = Bundle()
            bundle.putInt("productType", productType)
            productFragment.arguments = bundle
            return productFragment
        }
    }

    /**
     * Holds the total from the last successful response, and load-more compares it with the
     * adapter's item count.
     */
    private var total = 0
    /**
     * This model is scoped to the fragment, so each fragment instance observes its own product
     * list.
     */
    private val mViewModel by viewModels<ProductViewModel>()
    /**
     * This model is shared with the activity and supplies the initial keyword and the current
     * classify value.
     */
    private val mActivityViewModel by activityViewModels<ProductViewModel>()
    private var mAdapter = ProductAdapter()
    /**
     * Pages are 1-based, and page 1 means the results replace the list instead of being appended.
     */
    private var page = 1
    private var mKeyword = ""
    private var mProductType = ProductTypeEnum.BW_CODE.ordinal

    override fun init(savedInstanceState: Bundle?) {
        // If the arguments or the key are missing, the type falls back to the BW_CODE ordinal.
        mProductType = arguments?.getInt("productType",ProductTypeEnum.BW_CODE.ordinal) ?: ProductTypeEnum.BW_CODE.ordinal
        mKeyword = mActivityViewModel.mKeyword
        mViewBind.rvProduct.layoutManager =
            GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // view type 4 spans the full row
                        if (mAdapter.getItemViewType(position) == 4) return 2
                        return 1
                    }
                }
            }
        mViewBind.rvProduct.adapter = mAdapter
    }

    override fun initListener() {
        mViewModel.productListLive.observe(viewLifecycleOwner, Observer {
            // Both indicators are finished before the result is checked, so the spinner stops on a
            // failure too. A failed later page steps page back, so load-more asks for it again.
            mViewBind.srlRefresh.finishLoadMore()
            mViewBind.srlRefresh.finishRefresh()
            // Rows are used only when intCode is 0 and both data and rows are non-null.
            if (it.intCode == 0 && it.data != null && it.data?.rows != null) {
                total = it.data?.total ?: 0
                if (page == 1) {
                    mAdapter.setData(it.data!!.rows)
                } else {
                    mAdapter.addData(it.data!!.rows)
                }
            } else if (page > 1) {
                page--
            }
        })

        //下拉刷新
        mViewBind.srlRefresh.setOnRefreshListener {
            page = 1
            getProduct()
        }
        //上拉加载
        mViewBind.srlRefresh.setOnLoadMoreListener {
            // For example, with 20 items shown and a total of 35, page advances and a fetch runs;
            // at 35 items, loading ends with no request.
            if (mAdapter.itemCount < total) {
                page++
                getProduct()
            } else {
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }
        // Taps on items that are not a SimpleProduct are ignored.
        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(i: Int, o: Any?, view: View) {
                if (o is SimpleProduct) {
                    Router.newIntent(requireActivity())
                        .to(ProductDetailActivity::class.java)
                        .putString("ID", o.productCode)
                        .launch()
                }
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        getProduct()
    }

    fun getProduct() {
        XLog.d("执行了没有")
        // The classify value is read from the activity model on every call, so a change to it
        // takes effect on the next fetch.
        mViewModel.getProductList(
            mKeyword,
            mProductType,
            mActivityViewModel.mProductClassify,
            page
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_digital_product
    }

    override fun refreshData(keyword: String) {
        // The new keyword is kept, so later load-more pages use it too.
        mKeyword = keyword
        page = 1
        getProduct()
    }
}
