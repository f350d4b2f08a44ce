/*
 * Shows a searchable, paged two-column grid of directory entries and opens a directory screen when
 * an entry is tapped. Refresh, load more and the keyboard search action all call initNetData,
 * which records the keyword it sends and asks the presenter for the page in mPage. The presenter
 * answers through getDirectoryBookshelfSuccess or getDirectoryBookshelfFail, which update the list
 * and page number. modelList gathers every loaded entry and is cleared whenever page 1 arrives.
 * The add button opens the word code screen once camera and storage permissions are held.
 */
package com.classic.buddha.ui.library.fragment

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.activity.WordCodeActivity
import com.classic.buddha.ui.library.activity.DirectoryActivity
import com.classic.buddha.ui.library.adapter.BookAdapter
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.ui.library.model.DirectoryLearnList
import com.classic.buddha.ui.library.present.LibraryFP
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_search.*

class FragmentLibrary : XFragment<LibraryFP>() {

    private var mAdapter:BookAdapter? = null
    private var searchKeyword = ""
    // The keyword of the last request, so load more can tell whether the search has changed since
    // then.
    private var requestedKeyword = ""
    // The same list is handed to the adapter, and its size is compared with the server total to
    // decide whether more pages remain.
    var modelList: MutableList<DirectoryLearnInfo> = mutableListOf()

    override fun newP(): LibraryFP = LibraryFP()

    override fun loadData() {
        super.loadData()
    }
    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initViewShow()
        initNetData()
    }

    private fun initViewShow() {
        edSearch.hint = App.getInstance().loaclLanguage.home_search

        mSwipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh keeps the current keyword but restarts from the first page.
            mPage = 1
            initNetData()
        }
        mSwipeRefreshLayout.setOnLoadMoreListener {
            // Load more asks for the next page, and the result is appended. A keyword changed
            // since the last request starts again at page 1.
            if (searchKeyword != requestedKeyword) mPage = 1 else mPage++
            initNetData()
        }
        // Submitting from the keyboard fixes the keyword and restarts at page 1. Returning false
        // leaves the action unconsumed.
        edSearch.setOnEditorActionListener { v, actionId, event ->
            searchKeyword = edSearch.text.toString().trim()
            mPage = 1
            initNetData()
            false
        }
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Read the field shortly after the change so the keyword follows the latest input
                edSearch.postDelayed({
                    // Typing only updates searchKeyword. No request is sent until a search action,
                    // refresh or load more.
                    if (edSearch.text.toString().trim().isNotEmpty()) {
                        searchKeyword = edSearch.text.toString().trim()
                    } else {
                        searchKeyword = ""
                    }
                }, 20)
            }

        })
        ivAdd.setOnClickListener {
            checkStorageCodePermission()
        }
    }
    private fun checkStorageCodePermission() {
        // If all three permissions are already granted, the screen opens at once. Otherwise they
        // are requested, and the screen opens only if the combined result is granted.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            Router.newIntent(context)
                    .to(WordCodeActivity::class.java)
                    .launch()
        } else {
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            Router.newIntent(context)
                                    .to(WordCodeActivity::class.java)
                                    .launch()
                        }
                    }
                    .isDisposed
        }
    }



    private fun initNetData() {
        // This is set before the request, so a following load more compares against the keyword
        // actually sent.
        requestedKeyword = searchKeyword
        getP()!!.getDirectoryBookshelf(mPage, searchKeyword)
    }
    private fun initAdapter() {
        mRecyclerView.layoutManager = GridLayoutManager(context,2)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = BookAdapter(modelList)
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setListener(object :SimpleListener<Any>(){
            override fun onClick(position: Int) {
               mAdapter!!.getItem(position)?.let {
                   Router.newIntents(context)
                           .putString("ID",it.directoryId)
                           .to(DirectoryActivity::class.java)
                           .launch()
               }
            }

            // The generic callback expects a Number holding the position. For example, 3 goes to
            // onClick(3) and opens the fourth entry.
            override fun onClick(data: Any?) {
                onClick((data as Number).toInt())
            }

        })

    }
    fun getDirectoryBookshelfSuccess(datas: DirectoryLearnList){
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        ThreadUtils.runOnUiThread {
            // An empty first page empties the grid. An empty later page leaves the items already
            // shown.
            if (mPage == 1) modelList.clear()
            if (datas.rows == null || datas.rows.size == 0) {
                if (mPage == 1) mAdapter!!.setNewData(mutableListOf())
                return@runOnUiThread
            }

            modelList.addAll(datas.rows)


            // The first page replaces the adapter's data, and later pages are appended to it.
            if (mPage == 1) {
                mAdapter!!.setNewData(datas.rows)
            } else {
                mAdapter!!.addData(datas.rows)
                mAdapter!!.notifyDataSetChanged()
            }
            context.runOnUiThread {
                // Example: with total 25 and pages of 10, 10 and 5, modelList reaches 25 and
                // loading more ends. After only two pages it holds 20, which is less than 25, so
                // loading more stays enabled.
                if (datas.total <= modelList.size) {
                    mAdapter!!.loadMoreEnd(true)
                } else {
                    mAdapter!!.loadMoreComplete()
                    mAdapter!!.setEnableLoadMore(true)
                }
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }
    fun getDirectoryBookshelfFail(){
        ToastUtils.showShort(App.getInstance().loaclLanguage.global_fail)
        // A failed later page steps the page number back, so the next load more asks for the same
        // page again. For example, a failure on page 3 sets mPage to 2, and the next load more
        // requests 3 again.
        if (mPage > 1) mPage--
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }
    // Parses a JSON array into DirectoryLearnInfo items. The TypeToken carries the generic element
    // type to Gson.
    private fun getDataModelJsonList(jsonData: String): List<DirectoryLearnInfo> {
        val gson = Gson()
        val type = object : TypeToken<List<DirectoryLearnInfo>>() {}.type
        return gson.fromJson(jsonData, type)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
