/*
 * Shows a paged list of followed masters in a pull-to-refresh RecyclerView, and mirrors the
 * followed-users screen. The first page is requested through the presenter in onViewCreated.
 * Refresh resets mPage to 1 and load-more increments it before each request.
 * getASKMasterFollowListSuccess either replaces or extends both modelList and the adapter, and
 * ends paging once the server total is reached. getDirectorySaveListFail undoes a failed page
 * step. A row tap opens the master's data screen keyed by masterCode, or sends a userFollow
 * request for that master.
 */
package com.classic.buddha.ui.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.activity.AskMasterDataActivity
import com.classic.buddha.ui.ask.model.MasterInfo
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.mine.adapter.MyFollowMasterAdapter
import com.classic.buddha.ui.mine.model.FollowMasterData
import com.classic.buddha.ui.mine.present.MyFollowMasterFP
import kotlinx.android.synthetic.main.fragment_my_follow.*

class FragmentMyFollowMaster : XFragment<MyFollowMasterFP>() {
    private var mAdapter: MyFollowMasterAdapter? = null
    // Collects all masters loaded since the last page-1 response. Its size, not the adapter's, is
    // checked against the server total.
    var modelList: MutableList<MasterInfo> = mutableListOf()
    private var type = ""

    override fun initData(savedInstanceState: Bundle?) {
    }
    override fun newP(): MyFollowMasterFP = MyFollowMasterFP()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPage = 1
        // A missing TYPE entry is stored as the text "null" by toString. requireArguments throws
        // only when the fragment has no arguments at all.
        type = requireArguments().getString("TYPE").toString()
        initAdapter()
        initNetData()
        initViewShow()
    }

    private fun initViewShow() {
        val loaclLanguage = App.instance.loaclLanguage
        mTvData.text = loaclLanguage.global_no_data
        mSwipeRefreshLayout.setOnRefreshListener {
            mPage =1
            initNetData()
        }
        mSwipeRefreshLayout.setOnLoadMoreListener {
            mPage++
            initNetData()
        }
    }

    private fun initNetData() {
        p.getASKMasterFollowList(mPage,"")
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = MyFollowMasterAdapter(modelList).apply {
            mRecyclerView.adapter = this
            //点击事件处理
            setListener(object : SimpleListener<String>() {
                override fun onClick(position: Int, type: String) {
                    // The tapped entry comes from the adapter's data, which setNewData/addData
                    // keep aligned with the rows shown.
                    val info = mAdapter!!.data[position]
                    if (type == "detail") {
                        Router.newIntent(context).to(AskMasterDataActivity::class.java).putString("ID",info.masterCode).launch()
                    }else{
                        showProgressDialog()
                        // The request carries only masterCode as the target, and both paging
                        // fields are set to 0.
                        val reqBean = SearchReqBean()
                        reqBean.pageSize = 0
                        reqBean.pageNum = 0
                        reqBean.masterCode = info.masterCode
                        p.userFollow(reqBean)
                    }
                }
            })
        }
    }


    fun getASKMasterFollowListSuccess(datas: FollowMasterData) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        if (mPage == 1) {
            modelList.clear()
        }
        // For a null or empty result, page 1 shows the no-data view and clears the adapter. A
        // later page returns with the rows already shown left untouched.
        if (datas.rows==null || datas.rows.size==0) {
            if(mPage == 1){
                mlinearNoData.visibility = View.VISIBLE
                mAdapter!!.setNewData(null)
            }
            return
        }
        mlinearNoData.visibility = View.GONE
        modelList.addAll(datas.rows)
        if (mPage == 1) {
            // Page 1 swaps in the new rows and later pages append them, so the adapter mirrors
            // modelList.
            mAdapter!!.setNewData(datas.rows)
        } else mAdapter!!.addData(datas.rows)
        context.runOnUiThread {
            // Example: with total 12 and pages of 10 and 2 rows, modelList holds 10 after page 1
            // and load-more stays on. After page 2 it holds 12, so loadMoreEnd stops further
            // loading.
            if (datas.total <= modelList.size) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }
        }
    }

    fun getASKMasterFollowSuccess() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_my_follow

    fun getDirectorySaveListFail() {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // Rolls back a load-more step so the failed page is requested again next time; page 1 is
        // left as is.
        if (mPage > 1) mPage--
    }
}
