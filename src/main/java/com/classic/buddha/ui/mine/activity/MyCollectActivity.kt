/*
 * Shows the user's collected learning directories in a list under a fixed header, with
 * pull-to-refresh and load-more. initData resets mPage to 1, builds the adapter, requests the
 * first page through CollectAP and then wires up the refresh and load-more gestures. Refresh sets
 * mPage back to 1 and load-more raises it, and both then issue a request.
 * getDirectorySaveListSuccess merges each returned page into modelList and the adapter and decides
 * whether load-more stays enabled. Tapping a row opens LearnActivity for that directory.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.library.activity.LearnActivity
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.ui.library.model.DirectoryLearnList
import com.classic.buddha.ui.mine.adapter.LearnAdapter
import com.classic.buddha.ui.mine.present.CollectAP
import kotlinx.android.synthetic.main.activity_collect.*

class MyCollectActivity : XActivity<CollectAP>(),
    View.OnClickListener {

    private var mAdapter: LearnAdapter? = null
    private var modelList: MutableList<DirectoryLearnInfo> = ArrayList()

    override fun newP(): CollectAP {
        return CollectAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().loaclLanguage.mine_my_collect
        ivHeadBack.setOnClickListener {
            finish()
        }
        // Starting at page 1 makes the first result replace the list instead of appending to it.
        mPage = 1
        initAdapter()
        initNetData()
        initViewShow()
    }

    fun getModelList(): MutableList<DirectoryLearnInfo> {
        return modelList
    }

    fun setModelList(modelList: MutableList<DirectoryLearnInfo>) {
        this.modelList = modelList
    }


    private fun initViewShow() {

        mSwipeRefreshLayout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }

        mSwipeRefreshLayout!!.setOnLoadMoreListener {
            mPage++
            initNetData()
        }

    }

    private fun initNetData() {
        p.getDirectorySaveList(mPage)
    }

    private fun initAdapter() {
        mRecyclerView.setLayoutManager(
            LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
        )
        (mRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false);
        mAdapter = LearnAdapter(modelList, 2)
        mRecyclerView.setAdapter(mAdapter)
        mAdapter!!.addHeaderView(getHeaderView())
        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                // the header view occupies adapter position 0
                val info = mAdapter!!.getItem(position - 1)
                // Passes TYPE "collectionDirs", the tapped item's directoryId as ID and its
                // articleCode as IDS. info!! throws if getItem returns null for that position.
                Router.newIntent(context).to(LearnActivity::class.java)
                    .putString("TYPE", "collectionDirs")
                    .putString("ID", info!!.directoryId)
                    .putString("IDS", info.articleCode)
                    .launch()
            }
        })
    }


    // The header is inflated against the RecyclerView's parent for layout params but is not
    // attached there, because addHeaderView places it in the list. Its edit label is hidden, and
    // its click handler does nothing.
    private fun getHeaderView(): View {
        val headerView =
            layoutInflater.inflate(
                R.layout.layout_learn_collect_top,
                mRecyclerView.parent as ViewGroup, false
            )
        val collectIcon = headerView.findViewById<View>(R.id.collectIcon) as ImageView
        val collectTitle = headerView.findViewById<View>(R.id.collectTitle) as TextView
        val tvMineEdit = headerView.findViewById<View>(R.id.tvMineEdit) as TextView

        collectIcon.setImageResource(R.mipmap.ic_mine_collect)
        collectTitle.text = App.getInstance().loaclLanguage.mine_my_collect
        tvMineEdit.visibility = View.GONE
        tvMineEdit.setOnClickListener {
        }
        return headerView
    }


    fun getDirectorySaveListSuccess(datas: DirectoryLearnList) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // On page 1 the list is cleared and handed to the adapter before the empty check, so a
        // refresh that returns no rows leaves the screen empty.
        if (mPage == 1) { modelList.clear(); mAdapter!!.setNewData(modelList) }
        if (datas.rows == null || datas.rows.size == 0) return
        // Rows are added to modelList on every page, and its size is what total is compared
        // against below.
        modelList.addAll(datas.rows)
        // On page 1 the adapter receives datas.rows; later pages are appended with addData.
        if (mPage == 1) {
            mAdapter!!.setNewData(datas.rows)
        } else {
            mAdapter!!.addData(datas.rows)
            mAdapter!!.notifyDataSetChanged()
        }
        context.runOnUiThread(Runnable {
            // With total 25, load-more stays enabled while modelList holds 20 rows and is ended
            // once it reaches 25.
            if (datas.total <= modelList.size) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }
            mAdapter!!.notifyDataSetChanged()
        })
    }

    // A failed load stops the indicators and steps a raised mPage back; the list is left as it is.
    fun getDirectorySaveListFail() {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        if (mPage > 1) mPage--
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collect
    }


}
