/*
 * Shows reading directories in a grid that loads page by page, and opens a directory's screen when
 * a cell is tapped. loadData sets up the adapter first, then the views and listeners, then
 * requests the first page. Pull-to-refresh sets mPage back to 1, and pull-up adds one to it; both
 * then call initNetData. Results come back through getDirectoryReadSuccess or
 * getDirectoryReadFail, and both stop the refresh and load-more spinners. modelList keeps the
 * loaded rows and is checked against the reported total to decide whether more pages remain.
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
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.activity.WordCodeActivity
import com.classic.buddha.ui.library.activity.DirectoryActivity
import com.classic.buddha.ui.library.adapter.BookAdapter
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.ui.library.model.DirectoryLearnList
import com.classic.buddha.ui.library.present.ReadingFP
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_reading.*

class FragmentReading : XFragment<ReadingFP>() {

    private var mAdapter: BookAdapter? = null

    // Holds the trimmed search box text, or an empty string when the box holds only whitespace.
    private var searchKeyword = ""
    // Holds every row loaded since the last page-1 response; its size is compared with the server
    // total to end paging.
    var modelList: MutableList<DirectoryLearnInfo> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_reading
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun newP(): ReadingFP {
        return ReadingFP()
    }

    override fun loadData() {
        super.loadData()
        // This order matters: the adapter must exist before initNetData, because the response
        // handlers use mAdapter with !!.
        initAdapter()
        initViewShow()
        initNetData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViewShow() {
        edSearch.hint = App.getInstance().loaclLanguage.home_search
        mSwipeRefreshLayout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }
        mSwipeRefreshLayout.setOnLoadMoreListener {
            mPage++
            initNetData()
        }
        // Submitting from the keyboard resets to page 1, so the new response replaces the list
        // instead of adding to it.
        edSearch.setOnEditorActionListener { v, actionId, event ->
            searchKeyword = edSearch.text.toString().trim()
            mPage = 1
            initNetData()
            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs.
            false
        }
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the text 20 ms later and turns whitespace-only input into an empty
                // keyword.
                edSearch.postDelayed({
                    if (edSearch.text.toString().trim { it <= ' ' }.isEmpty()) {
                        searchKeyword = ""
                    } else {
                        searchKeyword = edSearch.text.toString().trim()
                    }
                }, 20)
            }

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        ivAdd.setOnClickListener {
            checkStorageCodePermission()
        }
    }

    private fun checkStorageCodePermission() {
        // If all three permissions are already held, the scanner screen opens at once; otherwise
        // all three are requested together.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            Router.newIntent(context).to(WordCodeActivity::class.java).launch()
        } else {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe {
                // RxPermissions emits true only when every requested permission was granted, so a
                // partial grant opens nothing.
                if (it) {
                    Router.newIntent(context).to(WordCodeActivity::class.java).launch()
                }
            }.isDisposed
        }
    }

    private fun initNetData() {
        p.getDirectoryRead(mPage)
    }

    private fun initAdapter() {
        // The grid has two columns.
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = BookAdapter(modelList)
        mRecyclerView.adapter = mAdapter
        // A tap passes the adapter position; the item's directoryId is sent to DirectoryActivity
        // under the key "ID", and a null item is ignored.
        mAdapter!!.setListener(object : SimpleListener<Int>() {
            override fun onClick(index: Int) {
                val item = mAdapter!!.getItem(index)
                item?.let {
                    Router.newIntents(context)
                        .putString("ID", it.directoryId)
                        .to(DirectoryActivity::class.java)
                        .launch()

                }
            }
        })

    }

    fun getDirectoryReadSuccess(datas: DirectoryLearnList) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // The list and adapter updates run on the main thread, since RecyclerView adapters may
        // only be changed there.
        ThreadUtils.runOnUiThread(Runnable {
            // On page 1 the list is cleared before the empty-rows check, so a first page with no
            // rows leaves modelList and the adapter empty.
            if (mPage == 1) {
                modelList.clear()
                mAdapter!!.setNewData(mutableListOf())
            }
            if (datas?.rows == null || datas.rows.size == 0) {
                return@Runnable
            }
            modelList.addAll(datas.rows)
            // Page 1 replaces the adapter's rows; later pages are added to the end, which keeps
            // the adapter in step with modelList.
            if (mPage == 1) {
                mAdapter!!.setNewData(datas.rows)
            } else {
                mAdapter!!.addData(datas.rows)
                mAdapter!!.notifyDataSetChanged()
            }
            context.runOnUiThread(Runnable {
                // Example: with a total of 25 and 25 rows loaded, load-more is ended; with 20
                // loaded, this load is marked complete and load-more stays on.
                if (datas.total <= modelList.size) {
                    mAdapter!!.loadMoreEnd(true)
                } else {
                    mAdapter!!.loadMoreComplete()
                    mAdapter!!.setEnableLoadMore(true)
                }
                mAdapter!!.notifyDataSetChanged()
            })
        })
    }

    fun getDirectoryReadFail() {
        // A failed load-more steps the page back. If page 3 fails, mPage returns to 2 and the next
        // pull asks for page 3 again; page 1 never drops below 1.
        if (mPage > 1) {
            mPage--
        }
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }

    // Parses a JSON array into DirectoryLearnInfo objects. The TypeToken subclass keeps the List
    // element type, which erasure would otherwise lose, so Gson does not build plain maps.
    private fun getDataModelJsonList(jsonData: String): List<DirectoryLearnInfo> {
        val gson: Gson = Gson()
        return gson.fromJson(jsonData, object : TypeToken<List<DirectoryLearnInfo>>() {}.type)
    }

}
