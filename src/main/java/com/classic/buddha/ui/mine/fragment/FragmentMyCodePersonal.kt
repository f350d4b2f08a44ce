/*
 * Shows the user's personal code list as a paged, pull-to-refresh list whose rows open a user
 * detail screen. onViewCreated, refresh and load-more each call initNetData, which requests page
 * mPage of 20 rows from the presenter. The success handler merges rows into modelList and the
 * adapter and decides whether more pages remain. The failure handler rolls mPage back, so the same
 * page is requested again.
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

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.aibw.model.PersonalDataReq
import com.classic.buddha.ui.mine.adapter.MyCodePersonalAdapter
import com.classic.buddha.ui.mine.model.MyCodeData
import com.classic.buddha.ui.mine.present.MyCodePersonalFP
import com.classic.buddha.ui.news.UserDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/*** 我的码表-个人码表 */
class FragmentMyCodePersonal : XFragment<MyCodePersonalFP>() {
    private var mAdapter: MyCodePersonalAdapter? = null
    private var type: String = ""
    /**
     * Holds all rows loaded so far. Page 1 clears it, and its size is compared with the server
     * total to stop paging.
     */
    var modelList = mutableListOf<PersonalDataReq>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_code
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun newP(): MyCodePersonalFP {
        return MyCodePersonalFP()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPage = 1
        // A missing TYPE argument becomes the text "null" through toString instead of throwing.
        type = requireArguments().getString("TYPE").toString()
        // The adapter must exist before the first response arrives, because the success handler
        // uses mAdapter!!.
        initAdapter()
        initNetData()
        initViewShow()
    }

    private fun initViewShow() {
        requireView().findViewById<TextView>(R.id.mTvData).text = App.getInstance().getLoaclLanguage().global_no_data
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener {
            // Resetting to page 1 makes the success handler replace the list instead of appending
            // to it.
            mPage = 1
            initNetData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnLoadMoreListener {
            // mPage is incremented before the fetch and undone by getDirectorySaveListFail if the
            // fetch fails.
            mPage++
            initNetData()
        }
    }

    private fun initNetData() {
        val bean = ModelInfoBean()
        bean.pageNum = mPage.toString()
        bean.pageSize = "20"
        getP().getAIBWBusinessPersonalList(bean)
    }

    private fun initAdapter() {
        // The following line disables change animations, so row updates do not cross-fade.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (requireView().findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = MyCodePersonalAdapter(modelList)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter?.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                // Only the "detail" action is handled. It passes the row's info.userId to the
                // detail screen as ID.
                val req = mAdapter?.getData()!![position]
                if (type == "detail" ) {
                    Router.newIntents(context).to(UserDetailActivity::class.java).putString("ID", req.info.userId).launch()
                }
            }
        })
    }



    fun getAIBWBusinessPersonalListSuccess(datas: MyCodeData) {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
        if (mPage == 1) modelList.clear()
        // Empty rows on page 1 show the no-data view and clear the adapter. On later pages they
        // return with no change and mPage stays advanced.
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
            // Page 1 replaces the adapter's data; later pages are appended to it.
            mAdapter!!.setNewData(datas.rows)
        } else {
            mAdapter!!.addData(datas.rows)
        }
        context.runOnUiThread {
            // Example: with total 30, page 1 gives 20 rows, so loading more stays open; page 2
            // brings the count to 30 and ends it.
            if (datas.total <= modelList.size) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }
        }

    }
    fun getDirectorySaveListFail() {
        // Example: if page 2 fails, mPage returns to 1, so the next load-more asks for page 2
        // again.
        if (mPage > 1) mPage--
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
    }
}
