/*
 * Shows a two-column grid of books found by keyword, loaded page by page through the SearchFP
 * presenter. The search box keeps searchKeyword up to date. initNetData stores that keyword in
 * requestedKeyword and asks the presenter for page mPage. The presenter answers through
 * getDirectoryBookshelfSuccess, which replaces the list on page 1 and appends on later pages, or
 * through getDirectoryBookshelfFail, which steps the page back. Tapping a book opens
 * DirectoryActivity, and the add icon opens WordCodeActivity once camera and storage permissions
 * are granted.
 */
package com.classic.buddha.ui.library.fragment

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.classic.buddha.ui.library.present.SearchFP
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FragmentSearch : XFragment<SearchFP>() {
    /**
     * Created in initAdapter. The `!!` uses in the click and success handlers assume onViewCreated
     * has already run.
     */
    private var mAdapter: BookAdapter? = null
    /**
     * Trimmed text from the search box. The editor action sets it at once, and each text change
     * sets it again 20 ms later.
     */
    private var searchKeyword = ""
    /**
     * Keyword sent with the last request. The load-more handler compares it with searchKeyword.
     */
    private var requestedKeyword = ""
    /**
     * Holds every row loaded so far across pages. Its size, compared with the reported total,
     * decides whether more pages remain.
     */
    var modelList: MutableList<DirectoryLearnInfo> = mutableListOf()//列表数据

    override fun newP(): SearchFP {
        return SearchFP()
    }

    /**
     * Issues the first request before the user has typed anything, so searchKeyword is still the
     * empty keyword it starts with.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initNetData()
    }

    override fun loadData() {
        super.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the listeners are set, so a refresh or load more always
        // finds mAdapter set.
        initAdapter()
        initViewShow()
    }

    private fun initViewShow() {
        requireView().findViewById<EditText>(R.id.edSearch).hint = App.getInstance().loaclLanguage.home_search
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener {
            // Refresh keeps the current keyword but restarts at page 1, and the success handler
            // then clears the old rows.
            mPage = 1
            initNetData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnLoadMoreListener {
            // The page is advanced before the request, so the next page is fetched. A keyword
            // changed since the last request starts again from page 1.
            if (searchKeyword != requestedKeyword) mPage = 1 else ++mPage
            initNetData()
        }
        requireView().findViewById<EditText>(R.id.edSearch).setOnEditorActionListener { _, _, _ ->
            searchKeyword = requireView().findViewById<EditText>(R.id.edSearch).text.toString().trim()
            mPage = 1
            initNetData()
            // Returning false leaves the action unconsumed, so the EditText's default handling of
            // the key still runs.
            false
        }
        requireView().findViewById<EditText>(R.id.edSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //延迟读取输入内容，去掉首尾空白后作为搜索关键字
                requireView().findViewById<EditText>(R.id.edSearch).postDelayed({
                    // Reads the box's current text when the delay ends rather than the
                    // CharSequence passed to onTextChanged.
                    val v = requireView().findViewById<EditText>(R.id.edSearch).text.toString()
                    var start = 0
                    var end = v.length - 1
                    var startFlag = false
                    var endFlag = false
                    // Moves start forward past characters with code 0x20 or below, then moves end
                    // back the same way. For "  ab ", start stops at 2 and end at 3, giving "ab".
                    // For "   ", start passes end, so the range is empty.
                    while (start <= end) {
                        val startChar = if (startFlag) v[end] else v[start]
                        val endChar = if (startFlag) v[end] else v[end]
                        val bStart = startChar.code <= 0x20
                        val bEnd = endChar.code <= 0x20
                        if (!startFlag) {
                            if (!bStart) {
                                startFlag = true
                            } else {
                                start++
                            }
                        } else if (!endFlag) {
                            if (!bEnd) {
                                endFlag = true
                            } else {
                                end--
                            }
                        } else {
                            break
                        }
                    }
                    // A non-empty range means the box holds visible text, and the keyword becomes
                    // the trimmed text. An all-blank box clears the keyword.
                    if (v.substring(start, end + 1).isNotEmpty()) {
                        searchKeyword = requireView().findViewById<EditText>(R.id.edSearch).text.toString().trim()
                    } else {
                        searchKeyword = ""
                    }
                }, 20)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        requireView().findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            checkStorageCodePermission()
        }
    }
    private fun checkStorageCodePermission() {
        // When all three permissions are already held, the screen opens directly. Otherwise a
        // single request is made, and the screen opens only when the emitted result is true; a
        // denial does nothing.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Router.newIntent(context).to(WordCodeActivity::class.java).launch()
        } else {
            rxPermissions
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it) {
                            Router.newIntent(context).to(WordCodeActivity::class.java).launch()
                        }
                    }
                    .isDisposed
        }
    }
    //初始化二级目录数据
    private fun initNetData() {
        // The keyword is recorded before the request, so a later load more can tell whether the
        // box changed since.
        requestedKeyword = searchKeyword
        p.getDirectoryBookshelf(mPage, searchKeyword)
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(GridLayoutManager(context, 2))
        val itemAnimator = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).getItemAnimator()
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        mAdapter = BookAdapter(modelList)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(mAdapter)
        mAdapter!!.setListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                val dataModel = mAdapter!!.getItem(position)
                // Only a non-null item opens the directory screen, passing its directoryId under
                // the "ID" key.
                if (dataModel != null) {
                    Router.newIntents(context).putString("ID", dataModel.directoryId).to(DirectoryActivity::class.java).launch()
                }
            }
        })
    }

    //成功返回 二级目录列表
    fun getDirectoryBookshelfSuccess(datas: DirectoryLearnList) {
        // Both indicators are stopped, because either refresh or load more may have started this
        // request.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
        ThreadUtils.runOnUiThread {
            if (mPage == 1) {
                modelList.clear()
                mAdapter!!.setNewData(mutableListOf())
            }
            // Null or empty rows return here, after page 1 has already cleared modelList and the
            // adapter, without touching the load-more state.
            if (datas.rows == null || datas.rows!!.size == 0) {
                return@runOnUiThread
            }
            modelList.addAll(datas.rows!!)
            if (mPage == 1) {
                // Page 1 hands the rows to the adapter as a fresh list, while later pages append
                // to what is shown.
                mAdapter!!.setNewData(datas.rows)
            } else {
                mAdapter!!.addData(datas.rows)
                mAdapter!!.notifyDataSetChanged()
            }
            context.runOnUiThread {
                // For example, with a total of 25 and pages of 10, two pages give 20 < 25, so load
                // more stays enabled. A third page gives 25, so loadMoreEnd marks the end.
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

    //失败返回 二级目录列表
    fun getDirectoryBookshelfFail() {
        // Stepping back means the next load more asks for the same page again. Page 1 is never
        // lowered.
        if (mPage > 1) mPage--
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
    }

    private fun getDataModelJsonList(jsonData: String): List<DirectoryLearnInfo> {
        // The anonymous TypeToken subclass keeps the List<DirectoryLearnInfo> element type, so
        // Gson builds DirectoryLearnInfo objects rather than plain maps.
        return Gson().fromJson<List<DirectoryLearnInfo>>(jsonData,
                object : TypeToken<List<DirectoryLearnInfo>>() {}.type)
    }

    override fun getLayoutId(): Int {
        // Layout that supplies edSearch, mSwipeRefreshLayout, mRecyclerView and ivAdd, which are
        // looked up by id above.
        return R.layout.fragment_search
    }

}
