/*
 * Shows a paged, searchable list of directory entries under a parent ID taken from the fragment
 * arguments. loadData builds the adapter, requests the first page and wires the listeners.
 * Pull-to-refresh, load-more and the keyboard search action each set mPage and call initNetData,
 * which asks the RecommendFP presenter for that page with the current keyword. The presenter then
 * calls getDirectoryLearnListSuccess or getDirectoryLearnListFail. modelList collects every loaded
 * row, and its size against the server total decides when paging ends.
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
import com.classic.buddha.ui.library.present.RecommendFP
import kotlinx.android.synthetic.main.fragment_recommend.*

class FragmentRecommend : XFragment<RecommendFP>() {

    private var mAdapter: PopularAdapter? = null
    private var searchKeyword: String = ""
    // Keyword sent with the last request, so load-more can tell whether the search text changed
    // since then.
    private var requestedKeyword = ""
    private var directoryParentId : String ?= null

    // Rows from all pages loaded so far; cleared on page 1 and compared with the server total.
    var modelList = mutableListOf<DirectoryLearnInfo>()

    override fun initData(savedInstanceState: Bundle?) {

    }

    // The adapter is created before the first request so the success callback always finds
    // mAdapter set.
    override fun loadData() {
        super.loadData()
        initAdapter()
        initNetData()
        initViewShow()
    }

    override fun newP(): RecommendFP {
        return RecommendFP()
    }

    private fun initViewShow() {
        edSearch.hint = App.getInstance().getLoaclLanguage().home_search

        mSwipeRefreshLayout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }
        mSwipeRefreshLayout!!.setOnLoadMoreListener {
            // If the user typed new text without submitting it, load-more starts at page 1 with
            // the new keyword instead of going on to page 3 of the old results.
            if (searchKeyword != requestedKeyword) mPage = 1 else mPage += 1
            initNetData()
        }

        // Returning false lets the editor's default action handling still run after the search
        // request.
        edSearch.setOnEditorActionListener{ _, _, _ ->
            searchKeyword = edSearch.text.toString().trim()
            mPage = 1
            initNetData()
            false
        }

        // 输入搜索内容
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Only updates searchKeyword, 20 ms after each change, and sends no request; the
                // new keyword is used by the next refresh, load-more or search action.
                edSearch.postDelayed({

                    if (edSearch.text.toString().trim().isNotEmpty()) {
                        searchKeyword = edSearch.text.toString().trim()//去掉首尾空格
                    } else {
                        searchKeyword = ""
                    }

                }, 20)
            }
        })

        ivAdd.setOnClickListener { checkStorageCodePermission() }
    }

    private fun checkStorageCodePermission() {
        // The scanner screen opens only when all three permissions are held; otherwise all three
        // are requested and the screen opens only if the request reports every one granted.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
            && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Router.newIntent(context).to(WordCodeActivity::class.java).launch()
        } else {
            rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
                if (it) {
                    Router.newIntent(context).to(WordCodeActivity::class.java).launch()
                }
            }.isDisposed
        }
    }

    private fun initNetData() {
        // Without arguments no request is sent, and the "ID" argument must be present or the
        // non-null assertion throws.
        if(arguments != null){
            directoryParentId = requireArguments().getString("ID")
            requestedKeyword = searchKeyword
            p.getDirectoryList(mPage ,searchKeyword , 1 , directoryParentId!!)
        }
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        //解决刷新后闪烁的现象
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = PopularAdapter(modelList, 1)

        mRecyclerView.adapter = mAdapter

        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                val item = mAdapter!!.getItem(position)

                // Passes the parent ID as "Data" along with the tapped item's directoryId and
                // articleCode.
                Router.newIntent(context)
                    .to(LearnActivity::class.java)
                    .putString("TYPE","popularDirs")
                    .putString("Data",directoryParentId)
                    .putString("ID", item!!.directoryId)
                    .putString("IDS", item.articleCode)
                    .launch()
            }
        })
    }

    fun getDirectoryLearnListSuccess(datas: DirectoryLearnData) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()

        // Page 1 replaces the whole list, so a refresh or a new search drops the old rows.
        if(mPage==1){
            modelList.clear()
            mAdapter!!.setNewData(ArrayList())
        }
        // A null or empty result adds nothing; on page 1 it leaves the list empty.
        if(datas.popularDirs !=null&& datas.popularDirs.rows != null&&datas.popularDirs.rows.size!=0){
            modelList.addAll(datas.popularDirs.rows)
            if(mPage==1){
                mAdapter!!.setNewData(datas.popularDirs.rows)

            }else{
                mAdapter!!.addData(datas.popularDirs.rows)
                mAdapter!!.notifyDataSetChanged()
            }
            context.runOnUiThread {
                // With total 25 and pages of 10, 10 and 5 rows, modelList reaches 25 after page 3,
                // so load-more is ended.
                if (datas.popularDirs.total <= modelList.size) {
                    mAdapter!!.loadMoreEnd(true)
                } else {
                    mAdapter!!.loadMoreComplete()
                    mAdapter!!.setEnableLoadMore(true)
                }
                mAdapter!!.notifyDataSetChanged()
            }
        }


    }

    fun getDirectoryLearnListFail() {
        ToastUtils.showShort(App.getInstance().getLoaclLanguage().global_fail)
        // Steps back one page after a failed load-more, so the next pull retries it: a failed page
        // 3 resets mPage to 2, and the next load-more asks for 3 again.
        if (mPage > 1) {
            mPage -= 1
        }

        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }
}
