/*
 * Shows a paged list of score records for the score type passed in the launching intent's "ID"
 * extra. initData reads that type and resets the page to 1, then loadData wires the list and the
 * refresh and load-more gestures. Every request goes through initNetData to the presenter. The
 * presenter answers with getUserScoreDetailSuccess, which replaces or appends rows, or with
 * getBeInvitedUsersFail, which rolls the page back. mPage is the cursor that all of these read or
 * change.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.mine.adapter.ScoreDetailAdapter
import com.classic.buddha.ui.mine.model.ScoreInfo
import com.classic.buddha.ui.mine.model.ScoreModel
import com.classic.buddha.ui.mine.present.ScoreDetailAP
import kotlinx.android.synthetic.main.activity_invide.*

class MyScoreDetailActivity : XActivity<ScoreDetailAP>(), View.OnClickListener {

    private lateinit var mAdapter: ScoreDetailAdapter
    var modelList: MutableList<ScoreInfo> = mutableListOf()
    private var scoreType = 0

    override fun initData(savedInstanceState: Bundle?) {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        // Defaults to 0 when the extra is missing; the wallet screen launches this with 1.
        scoreType = intent.getIntExtra("ID", 0)
        tvHeadTitle.text = App.getInstance().getLoaclLanguage().mine_detail
        ivHeadBack.setOnClickListener {
            finish()
        }
        // Must be set before loadData, because loadData ends by sending a request that reads
        // mPage.
        mPage = 1
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invide
    }

    private fun loadData() {
        mRecyclerView.layoutManager = GridLayoutManager(this, 1)
        mAdapter = ScoreDetailAdapter(modelList)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        mSwipeRefreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the success handler clear the old rows instead of
            // appending.
            mPage = 1
            initNetData()
        }
        mSwipeRefreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request; the failure handler undoes this step.
            mPage += 1
            initNetData()
        }
        initNetData()
    }

    override fun newP(): ScoreDetailAP {
        return ScoreDetailAP()
    }

    private fun initNetData() {
        val dto = ModelInfoBean()
        dto.pageNum = mPage.toString()
        dto.pageSize = "10"
        dto.scoreType = scoreType
        p.getUserScoreDetail(dto)
    }

    fun getUserScoreDetailSuccess(beanInfo: ScoreModel) {
        // Both indicators are stopped whichever gesture started the request, so the spinner also
        // stops on an empty result.
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // A null or empty page returns here, so the current rows and the load-more state stay as
        // they were.
        if (beanInfo.rows == null || beanInfo.rows.size == 0) {
            return
        }
        if (mPage == 1) {
            modelList.clear()
        }

        modelList.addAll(beanInfo.rows)
        runOnUiThread {
            // Compares the response's pageNum with the page just requested. For example, pageNum 3
            // with mPage 2 keeps load-more enabled, while pageNum 2 with mPage 2 marks the end.
            if (beanInfo.pageNum <= mPage) {
                mAdapter.loadMoreEnd(true)
            } else {
                mAdapter.loadMoreComplete()
                mAdapter.setEnableLoadMore(true)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    fun getBeInvitedUsersFail() {
        // The guard keeps the page at 1 or above when the first page fails.
        if (mPage > 1) {
            mPage -= 1
        }
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }
}
