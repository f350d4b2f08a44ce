/*
 * Shows a paged, searchable list of directory entries under a parent id taken from the fragment
 * arguments, and opens a learning screen when a row is tapped. loadData builds the adapter, sends
 * the first request through the presenter, then wires the refresh, load-more, search and
 * add-button handlers. The presenter answers through getDirectoryLearnListSuccess or
 * getDirectoryLearnListFail. mPage, modelList, searchKeyword and requestedKeyword are shared by
 * the request and callback paths: page 1 replaces the list, later pages append to it, and a failed
 * later page steps mPage back.
 */
package com.classic.buddha.ui.library.fragment

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import com.blankj.utilcode.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.activity.WordCodeActivity
import com.classic.buddha.ui.library.activity.LearnActivity
import com.classic.buddha.ui.library.adapter.PopularAdapter
import com.classic.buddha.ui.library.model.DirectoryLearnData
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.ui.library.present.AllFP
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_all.*

class FragmentAll : XFragment<AllFP>() {

    private var mAdapter: PopularAdapter? = null
    // searchKeyword tracks the search box, while requestedKeyword records the keyword last sent,
    // so load-more can tell whether the query changed.
    private var searchKeyword = ""
    private var requestedKeyword = ""
    private var directoryParentId = ""

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun newP(): AllFP {
        return AllFP()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all
    }

    override fun loadData() {
        super.loadData()
        // The adapter is created before the first request so that the success callback finds
        // mAdapter set when it dereferences it with !!.
        initAdapter()
        initNetData()
        initViewShow()
    }

    private fun initViewShow() {
        edSearch.hint = App.getInstance().loaclLanguage.home_search

        mSwipeRefreshLayout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }
        mSwipeRefreshLayout.setOnLoadMoreListener {
            // If the keyword changed since the last request, load-more restarts at page 1 instead
            // of appending a page of a different query; e.g. last sent "a" at page 2, box now
            // "ab", so the page becomes 1.
            if (searchKeyword != requestedKeyword) mPage = 1 else mPage++
            initNetData()
        }

        edSearch.setOnEditorActionListener { textView, i, keyEvent ->
            searchKeyword = edSearch.text.toString().trim()
            mPage = 1
            initNetData()
            // Returning false does not consume the action, so the default editor handling still
            // runs.
            false
        }
        edSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // After 20 ms it reads the box's current text, so the latest edit wins; this only
                // updates searchKeyword and sends no request, which waits for the next refresh,
                // load-more or editor action.
                edSearch.postDelayed({
                    val text = edSearch.text.toString()
                    var start = 0
                    var end = text.length - 1
                    var startSet = false

                    // Skip leading and trailing characters up to the space code
                    while (start <= end) {
                        val i = if (!startSet) start else end
                        val charAt = text[i]
                        // Characters with code 32 or less count as blank; e.g. "  ab " ends with
                        // start 2 and end 3, giving "ab", while all-blank or empty text leaves an
                        // empty range and clears the keyword.
                        val isWhiteSpace = charAt.code <= 32
                        if (!startSet) {
                            if (!isWhiteSpace) startSet = true else start++
                        } else {
                            if (!isWhiteSpace) break
                            end--
                        }
                    }
                    if (text.subSequence(start, end+1).toString().isNotEmpty()) {
                        searchKeyword = edSearch.text.toString().trim()
                    }else{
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
        // WordCodeActivity opens at once only when all three permissions are held; otherwise they
        // are requested and it opens only if the request reports all granted.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
            && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Router.newIntent(context).to(WordCodeActivity::class.java).launch()
        } else {
            rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        Router.newIntent(context).to(WordCodeActivity::class.java).launch()
                    }
                }.isDisposed
        }
    }

    /**
     * 网络请求
     */
    private fun initNetData() {
        // No request is sent when the fragment has no arguments.
        if(arguments != null){

            directoryParentId = requireArguments().getString("ID").toString()

            // Records the keyword being sent so load-more can compare it with the box later.
            requestedKeyword = searchKeyword
            p.getDirectoryList(mPage,searchKeyword,3,directoryParentId)
        }
    }

    var modelList: MutableList<DirectoryLearnInfo> = ArrayList()

    private fun initAdapter() {
        mRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        (mRecyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        mAdapter = PopularAdapter(modelList,1)
        mRecyclerView.setAdapter(mAdapter)

        mAdapter?.setListener(object :SimpleListener<String>(){
            override fun onClick(position: Int, type: String) {
                // The tapped row's directoryId and articleCode, plus the parent id, are passed on
                // to LearnActivity.
                val model = mAdapter!!.getItem(position)
                Router.newIntent(context).to(LearnActivity::class.java)
                    .putString("TYPE","overAllDirs")
                    .putString("ID",model.directoryId)
                    .putString("IDS",model.articleCode)
                    .putString("Data",directoryParentId)
                    .launch()
            }
        })
    }

    /*--------------------接口回调--------------------*/
    /**
     * 目录数据
     */
    fun getDirectoryLearnListSuccess(datas: DirectoryLearnData) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // Page 1 clears the accumulated rows so a refresh or new search replaces old results.
        if (mPage == 1) {
            modelList.clear()
        }

        val model = datas.overAllDirs
        if(model!=null){
            val list: MutableList<DirectoryLearnInfo>? = model.rows
            if (list == null || list.size == 0) {
                // An empty page 1 shows an empty list; an empty later page leaves rows and
                // load-more state unchanged.
                if (mPage == 1) mAdapter!!.setNewData(ArrayList())
                return
            }
            // modelList holds every row loaded so far and is compared against the server total
            // below.
            modelList.addAll(list)

            if (mPage == 1) {
                mAdapter!!.setNewData(list)
            } else {
                mAdapter!!.addData(list)
                mAdapter!!.notifyDataSetChanged()
            }

            context.runOnUiThread {
                // E.g. total 25 with 20 rows loaded keeps load-more enabled; once the next page
                // brings the count to 25, loadMoreEnd stops further loading.
                if (model.total <= modelList.size) {
                    mAdapter!!.loadMoreEnd(true)
                } else {
                    mAdapter!!.loadMoreComplete()
                    mAdapter!!.setEnableLoadMore(true)
                }
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    fun getDirectoryLearnListFail(){
        ToastUtils.showShort(App.getInstance().loaclLanguage.global_fail)
        // Stepping the page back after a failed later page makes the next load-more retry that
        // same page.
        if (mPage > 1) mPage--
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }

    /**
     * 获取格式化的Json对象
     */
    private fun getDataModelJsonList(jsonData: String): List<DirectoryLearnInfo> {
        return Gson().fromJson(jsonData, object : TypeToken<List<DirectoryLearnInfo>>() {
        }.type)
    }

}
