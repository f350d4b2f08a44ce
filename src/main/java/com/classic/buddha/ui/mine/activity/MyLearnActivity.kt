/*
 * Shows a paged list of learning directory entries under a fixed header, and opens an entry in
 * LearnActivity when it is tapped. Pull-to-refresh sets mPage to 1 and load-more adds one to it.
 * Both go through initNetData to the presenter, which answers with getDirectoryLearnListSuccess or
 * getDirectoryLearnListFail. modelList grows page by page, and its size is compared with the
 * server total to decide whether more pages remain. initAdapter must run before any result
 * arrives, because the result callbacks dereference mAdapter with !!.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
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
import com.classic.buddha.ui.mine.present.MyLearnAP
import kotlinx.android.synthetic.main.activity_invide.*

class MyLearnActivity : XActivity<MyLearnAP>(),View.OnClickListener {

    // Collects the rows of every page loaded so far and is cleared when page 1 arrives. Its size,
    // not the adapter count, is compared with the reported total.
    var modelList: MutableList<DirectoryLearnInfo> = ArrayList()
    private var mAdapter: LearnAdapter? = null

    override fun newP(): MyLearnAP {
        return MyLearnAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().loaclLanguage.mine_learn
        ivHeadBack.setOnClickListener {
            finish()
        }
        // Starting at page 1 makes the first response replace the rows instead of appending to
        // them.
        mPage = 1

        // Listeners and the adapter are set up before the first request, so the response finds
        // mAdapter non-null.
        initViewShow()
        initAdapter()
        initNetData()
    }


    private fun initViewShow() {
        mSwipeRefreshLayout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }

        // The page number goes up before the request is sent. getDirectoryLearnListFail lowers it
        // again, so a retry asks for the same page.
        mSwipeRefreshLayout.setOnLoadMoreListener {
            mPage += 1
            initNetData()
        }

    }

    private fun initNetData() {
        getP().getDirectoryLearnList(mPage)
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mAdapter =  LearnAdapter(modelList,1)

        mRecyclerView.adapter = mAdapter

        // The header is added only here, once; later page loads replace or append rows without
        // adding it again.
        mAdapter!!.addHeaderView(getHeaderView())

        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                // position is offset by one because of the header view
                val info = mAdapter!!.getItem(position-1)
                // Passes the tapped entry's directoryId and articleCode, together with the fixed
                // TYPE value "collectionDirs".
                Router.newIntent(context)
                    .to(LearnActivity::class.java)
                    .putString("TYPE", "collectionDirs")
                    .putString("ID", info!!.directoryId)
                    .putString("IDS", info.articleCode)
                    .launch()
            }
        })

    }

    private fun getHeaderView(): View {

        val inflater = layoutInflater
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // layout params without adding it to that parent.
        val parent = mRecyclerView.parent as ViewGroup
        val view = inflater.inflate(R.layout.layout_learn_collect_top, parent, false)

        val ivThumb = view.findViewById<ImageView>(R.id.ivHeadTips)
        val tvTitle = view.findViewById<TextView>(R.id.tvHeadTitle)
        val tvEdit = view.findViewById<TextView>(R.id.tvMineEdit)

        ivThumb.setImageResource(R.mipmap.ic_mine_thumbs_up)
        tvTitle.text = App.getInstance().loaclLanguage.mine_learn
        // The edit action in the shared header layout is hidden on this screen.
        tvEdit.visibility = View.GONE

        return view

    }


    fun getDirectoryLearnListSuccess(datas: DirectoryLearnList) {

        // Both indicators are stopped whichever gesture started the request.
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()

        // On page 1 the old rows are dropped before the empty check, so an empty first page leaves
        // the list blank rather than showing old rows.
        if (mPage == 1) {
            modelList.clear()
            mAdapter!!.setNewData(ArrayList())
        }
        // A missing or empty page returns here, before any rows are added or the load-more state
        // is touched.
        if(datas.rows == null || datas.rows!!.size == 0) return

        modelList.addAll(datas.rows!!)


        // Page 1 replaces the adapter data, while later pages are appended.
        if (mPage == 1) {
            mAdapter!!.setNewData(datas.rows)
        } else {
            mAdapter!!.addData(datas.rows!!)
            mAdapter!!.notifyDataSetChanged()
        }

        context.runOnUiThread(Runnable {
            // Example: with total 25 and 10 rows per page, modelList grows to 10, 20 and then 25.
            // The first two calls keep load-more enabled; the third finds 25 <= 25 and ends it.
            if (datas.total <= modelList.size) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }
            mAdapter!!.notifyDataSetChanged()
        })

    }

    fun getDirectoryLearnListFail() {
        // Undoes the load-more increment, so the next attempt asks for the page that failed again;
        // a failed page 1 stays at 1.
        if (mPage > 1) mPage -= 1
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invide
    }
}
