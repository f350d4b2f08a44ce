/*
 * Shows the user's merchant code list as a paged, pull-to-refresh list whose rows can open
 * language selection or be submitted as a cart order. Loading starts in onViewCreated and again on
 * each refresh or load-more gesture. initNetData asks the presenter for page mPage with 20 rows.
 * The success and failure handlers then stop the refresh widget, merge the rows into modelList and
 * the adapter, and adjust mPage. A successful cart submission shows a toast and opens the cart
 * screen.
 */
package com.classic.buddha.ui.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.aibw.activity.CodeLanguageSelectActivity
import com.classic.buddha.ui.aibw.activity.CodeShopCartActivity
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.mine.adapter.MyCodeMerchantAdapter
import com.classic.buddha.ui.mine.model.MyMerchantData
import com.classic.buddha.ui.mine.present.MyCodeMerchantFP
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**我的码表-商家码表*/
class FragmentMyCodeMerchant : XFragment<MyCodeMerchantFP>() {
    private var mAdapter: MyCodeMerchantAdapter? = null
    private var type: String = ""
    /**
     * Holds the rows loaded so far across pages. It is cleared when page 1 arrives, compared with
     * the server total to end paging, and indexed by position for edit clicks.
     */
    var modelList = mutableListOf<MerchantDataReq>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_code
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun newP(): MyCodeMerchantFP {
        return MyCodeMerchantFP()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPage = 1
        // When TYPE is absent, getString returns null and toString stores the text "null" instead
        // of throwing.
        type = requireArguments().getString("TYPE").toString()
        // The adapter is created before the first request because the success handler dereferences
        // mAdapter with !!.
        initAdapter()
        initNetData()
        initViewShow()
    }

    private fun initViewShow() {
        requireView().findViewById<TextView>(R.id.mTvData).text = App.getInstance().getLoaclLanguage().global_no_data
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener {
            // A refresh always restarts at page 1, so the success handler replaces the list
            // instead of appending to it.
            mPage = 1
            initNetData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnLoadMoreListener {
            // mPage is advanced before the request; getDirectorySaveListFail steps it back if
            // loading fails.
            mPage++
            initNetData()
        }
    }

    private fun initNetData() {
        val bean = ModelInfoBean()
        bean.pageNum = mPage.toString()
        bean.pageSize = "20"
        getP().getAIBWCodeMerchanList(bean)
    }

    private fun initAdapter() {
        // The next line turns off change animations, so an updated row redraws in place without
        // the default cross-fade.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (requireView().findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = MyCodeMerchantAdapter(modelList)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter?.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                // This row comes from the adapter's own data, not from modelList, and is sent
                // serialized with ID "1" to the language screen.
                val req = mAdapter?.getData()!![position]
                if (type == "language") {
                    Router.newIntent(context).to(CodeLanguageSelectActivity::class.java).putSerializable("Data", req).putString("ID", "1").launch()
                }
            }

            override fun onClick(content: String, type: String, position: Int) {
                if (type == "edit") {
                    // Only the first language of the row is used. An empty languageList or a null
                    // info throws here before any request is sent.
                    val bean = modelList[position]
                    val languageBean = bean.languageList[0]
                    val info = bean.info
                    showProgressDialog()
                    val req = ShoppingCartReq()
                    req.expirationDate = content
                    req.cartCategory = 1
                    req.cartType = 1
                    req.tradeType = 2
                    req.bwcodeEntity = "merchant"
                    req.languageCode = languageBean.languageCode
                    req.languageName = languageBean.languageName
                    req.bwcodeName = info!!.merchantName
                    // bwcodeEntity is the fixed text set above, so every request built here
                    // carries the same wordCode.
                    req.wordCode = AppUtil.md5(req.bwcodeEntity)
                    req.merchantData = bean
                    // When the presenter call succeeds, getAIBWBusinessWebCoreShoppingSuccess
                    // shows a toast and opens the cart.
                    getP().getAIBWBusinessWebCoreShopping(req)
                }
            }
        })
    }

    fun getAIBWCodeMerchanListSuccess(datas: MyMerchantData) {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
        if (mPage == 1) modelList.clear()
        // An empty page 1 shows the no-data view and clears the adapter. An empty later page
        // returns without changes and keeps mPage advanced.
        if (datas.rows == null || datas.rows.size == 0) {
            if (mPage == 1) {
                requireView().findViewById<RelativeLayout>(R.id.mlinearNoData).visibility = View.VISIBLE
                mAdapter!!.setNewData(null)
            }
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.mlinearNoData).visibility = View.GONE
        modelList.addAll(datas.rows)
        if (mPage == 1) {
            mAdapter!!.setNewData(datas.rows)
        } else {
            mAdapter!!.addData(datas.rows)
        }
        context.runOnUiThread {
            // Example: with total 45, pages 1 and 2 give 40 rows, so loading more stays enabled;
            // page 3 brings the count to 45 and loading more ends.
            if (datas.total <= modelList.size) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }
        }
    }

    fun getDirectorySaveListFail() {
        // Example: if page 3 fails, mPage drops back to 2, so the next load-more requests page 3
        // again. Page 1 is never decremented.
        if (mPage > 1) mPage--
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
    }

    /**
     * The result object is not read; only the outcome triggers the message and navigation.
     */
    fun getAIBWBusinessWebCoreShoppingSuccess(result: AIBWCartInfo) {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().registered_success)
        Router.newIntent(context).to(CodeShopCartActivity::class.java).launch()
    }
}
