/*
 * Shows the user's charge records as a paged list that grows when the user pulls up to load more.
 * initData sets up the header, builds the adapter over modelList in loadData and then sends the
 * first page request through the MyChargeRecordAP presenter. Each request carries the current
 * mPage, a page size of 10 and scoreType 0. getUserScoreDetailSuccess takes a returned page, adds
 * its rows to modelList and decides whether load-more stays on. getBeInvitedUsersFail only stops
 * the refresh and load-more indicators.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.mine.adapter.MyChargeRecordAdapter
import com.classic.buddha.ui.mine.model.ScoreInfo
import com.classic.buddha.ui.mine.model.ScoreModel
import com.classic.buddha.ui.mine.present.MyChargeRecordAP
import kotlinx.android.synthetic.main.activity_my_charge_record.*

class MyChargeRecordActivity : XActivity<MyChargeRecordAP>(),
    View.OnClickListener {


    private var mAdapter: MyChargeRecordAdapter? = null
    private var isSelect: Boolean = false
    private var infos: ScoreInfo? = null
    private var modelList: MutableList<ScoreInfo> = ArrayList()

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().loaclLanguage.me_wallet_charge_record
        ivHeadBack.setOnClickListener {
            finish()
        }
        // Load-more asks for the next page of 10 records, as the score detail screen does.
        mSwipeRefreshLayout.setOnLoadMoreListener {
            mPage += 1
            initNetData()
        }
        // loadData must run before the first request, because the success handler dereferences
        // mAdapter with !!.
        loadData()
        initNetData()
    }


    override fun newP(): MyChargeRecordAP {
        return MyChargeRecordAP()
    }

    private fun initNetData() {
        val bean = ModelInfoBean()
        bean.pageNum = mPage.toString() + ""
        bean.pageSize = "10"
        bean.scoreType = 0
        //0 充值 1 消费
        p.getUserScoreDetail(bean)
    }

    fun getModelList(): MutableList<ScoreInfo> {
        return modelList
    }

    // Assigning a new list here does not reach mAdapter, which was built in loadData from the list
    // modelList held at that time.
    fun setModelList(modelList: MutableList<ScoreInfo>) {
        this.modelList = modelList
    }


    private fun loadData() {
        mRecyclerView.setLayoutManager(GridLayoutManager(this, 1))
        mAdapter = MyChargeRecordAdapter(modelList)
        mAdapter!!.setHasStableIds(true)
        mRecyclerView.setAdapter(mAdapter)
        mAdapter!!.setListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                isSelect = true
                // A tap records the tapped row's ScoreInfo in infos and sets isSelect.
                infos = mAdapter!!.getItem(position)
            }
        })

    }


    fun getUserScoreDetailSuccess(beanInfo: ScoreModel) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // A null or empty page returns after the indicators stop, so the list and the load-more
        // state stay as they were.
        if (beanInfo.rows == null || beanInfo.rows.size == 0) return
        // On page 1 the list is replaced, so a reload starts clean; later pages append to it.
        if (mPage == 1) modelList.clear()
        modelList.addAll(beanInfo.rows)
        runOnUiThread(Runnable {
            // Compares the page number in the response with the page just requested. With pageNum
            // 3 and mPage 2, load-more stays enabled; with pageNum 2 and mPage 2, it is ended.
            if (beanInfo.pageNum <= mPage) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }
            mAdapter!!.notifyDataSetChanged()
        })
    }

    fun getBeInvitedUsersFail() {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_my_charge_record
    }


}
