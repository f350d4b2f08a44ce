/*
 * Shows a paged three-column grid of directory entries loaded through BookListAP, whose success
 * and failure callbacks are the two public methods below. The inherited page counter mPage drives
 * paging: pull-to-refresh resets it to 1, load-more increments it, and a failed request rolls it
 * back. modelList gathers the rows of every page, so its size can be compared with the server's
 * total to decide whether more pages remain. Tapping an item opens DirectoryActivity with that
 * item's directoryId.
 */
package com.classic.buddha.ui.library.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.blankj.utilcode.util.ThreadUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.library.adapter.BookAdapter
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.ui.library.model.DirectoryLearnList
import com.classic.buddha.ui.library.present.BookListAP
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BookListActivity: XActivity<BookListAP>(),View.OnClickListener{

    private var mAdapter: BookAdapter? = null
    /**
     * Backs the adapter built in initAdapter, and its size is checked against datas.total to end
     * paging.
     */
    var modelList: MutableList<DirectoryLearnInfo> = mutableListOf<DirectoryLearnInfo>()

    override fun getLayoutId(): Int {
        return R.layout.activity_book_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).text = App.getInstance().loaclLanguage.app_name
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener { finish() }

        initAdapter()
        // initAdapter must run before this first request because the success callback dereferences
        // mAdapter with !!.
        p.getDirectoryBookshelf(mPage)

        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener {
            mPage = 1
            p.getDirectoryBookshelf(mPage)
        }
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnLoadMoreListener {
            mPage ++
            p.getDirectoryBookshelf(mPage)
        }
    }

    override fun newP(): BookListAP {
        return BookListAP()
    }

    fun getDirectoryBookshelfSuccess(datas: DirectoryLearnList) {
        // The UI work is posted to the main thread, so the presenter may call this from any
        // thread.
        ThreadUtils.runOnUiThread {
            findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
            // A first page replaces earlier rows rather than appending to them, for both a refresh
            // and the initial load.
            if (mPage == 1){
                modelList.clear()
            }
            // A null or empty page returns before its load-more state is touched; an empty first
            // page also empties the adapter.
            if (datas.rows == null || datas.rows.size == 0 ){
                if (mPage == 1) mAdapter!!.setNewData(mutableListOf())
                return@runOnUiThread
            }
            modelList.addAll(datas.rows)
            if (mPage == 1) {
                // The adapter gets this page's rows directly, while modelList keeps its own copy
                // of all rows for the size check below.
                mAdapter!!.setNewData(datas.rows)
            } else {
                mAdapter!!.addData(datas.rows)
                mAdapter!!.notifyDataSetChanged()
            }
            context.runOnUiThread {
                // For example, with a total of 25 and 24 rows loaded, paging stays enabled. Once
                // the next page brings the size to 25 or more, loadMoreEnd(true) stops further
                // load-more requests.
                if (datas.total <= modelList.size){
                    mAdapter!!.loadMoreEnd(true)
                }else{
                    mAdapter!!.loadMoreComplete()
                    mAdapter!!.setEnableLoadMore(true)
                }
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    fun getDirectoryBookshelfFail(){
        // This undoes the load-more increment so the same page is requested next time. It only
        // applies above page 1, so the counter never falls below 1.
        if (mPage > 1) mPage--
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 3)

        val itemAnimator = findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mAdapter = BookAdapter(modelList)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter!!.setListener(object : SimpleListener<Any>(){
            override fun onClick(index: Int) {
                // If this gives a null item, the click does nothing.
                val itemData: DirectoryLearnInfo? = mAdapter!!.getItem(index)
                itemData?.let {
                    Router.newIntents(context)
                        .putString("ID",it.directoryId)
                        .to(DirectoryActivity::class.java)
                        .launch()
                }
            }

            // The generic callback carries the clicked position
            override fun onClick(`object`: Any?) {
                // The position comes as a boxed number and goes to the Int overload above, which
                // does the navigation.
                onClick((`object` as Number).toInt())
            }
        })
    }

}
