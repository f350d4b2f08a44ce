/*
 * Shows a paged, searchable list of directory entries for the course code passed in the "ID"
 * argument, and opens LearnActivity when one is tapped. loadData sets up the adapter, sends the
 * first request and then wires the refresh, load-more and search listeners. Each request goes
 * through the presenter with the current page and keyword, and the result comes back to
 * getDirectoryLearnListSuccess or getDirectoryLearnListFail. These callbacks share mPage and
 * modelList with the request code. The add button opens WordCodeActivity once camera and storage
 * permissions are granted.
 */
package com.classic.buddha.ui.library.fragment

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.classic.buddha.ui.library.present.FeaturedFP
import kotlinx.android.synthetic.main.fragment_recommend.*
import java.util.ArrayList

//精选精选页面
class FragmentFeatured : XFragment<FeaturedFP>() {
    private var mAdapter: PopularAdapter? = null
    /**
     * The keyword the user has typed, which the next request will use.
     */
    private var searchKeyword = ""
    /**
     * The keyword sent with the latest request, compared with searchKeyword to tell whether the
     * query changed.
     */
    private var requestedKeyword = ""
    /**
     * Holds every row loaded so far for the current query, and its size is compared against the
     * server total.
     */
    var modelList: MutableList<DirectoryLearnInfo> = ArrayList()
    override fun newP(): FeaturedFP = FeaturedFP()

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
        super.loadData()
        initAdapter()
        initNetData()
        initViewShow()
    }

    private fun initViewShow() {
        edSearch.setHint(App.getInstance().getLoaclLanguage().home_search)
        mSwipeRefreshLayout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }
        mSwipeRefreshLayout.setOnLoadMoreListener {
            // If the keyword changed since the last request, start again at page 1 so results of
            // the new query are not appended to the old list.
            if (searchKeyword != requestedKeyword) mPage = 1 else mPage++
            initNetData()
        }
        edSearch.setOnEditorActionListener { _, _, _ ->
            searchKeyword = edSearch.text.toString().trim()
            mPage = 1
            initNetData()
            // Returning false leaves the editor's default action handling in place.
            false
        }
        edSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only updates searchKeyword after a 20 ms delay and sends no request; the new
                // keyword is used by the next refresh, load-more or editor action.
                edSearch.postDelayed(Runnable {
                    // 去掉首尾空白后判断输入是否为空
                    val value: String = edSearch.text.toString()
                    var position1: Int = 0
                    var position2: Int = value.length - 1
                    var isErase = false
                    // Moves position1 past leading characters with code <= 32, then moves
                    // position2 back past trailing ones. For example, "  ab " gives 2 and 3, so
                    // the kept text is "ab". All-blank or empty text gives an empty range, which
                    // clears the keyword.
                    for (i in 0..position2) {
                        val ch: Char = value[if (isErase) position2 else position1]
                        if (!isErase) {
                            if (ch.toInt() <= 32) {
                                position1++
                            } else {
                                isErase = true
                            }
                        } else {
                            if (ch.toInt() <= 32) {
                                position2--
                            } else {
                                break
                            }
                        }
                    }
                    if (value.subSequence(position1, position2 + 1).toString().isNotEmpty()){
                        searchKeyword = edSearch.text.toString().trim()
                    }else{
                        searchKeyword = ""
                    }
                },20)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        ivAdd.setOnClickListener {
            checkStorageCodePermission()
        }
    }

    private fun checkStorageCodePermission() {
        // Opens the scanner right away only when all three permissions are already held; otherwise
        // it asks first and opens it only if they are granted.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
            && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            Router.newIntent(context).to(WordCodeActivity::class.java).launch()
        } else {
            rxPermissions.request(
                Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe { isGranted: Boolean ->
                if (isGranted) {
                    Router.newIntent(context).to(WordCodeActivity::class.java).launch()
                }
            }.isDisposed
        }
    }

    private fun initNetData() {
        // Sends nothing when the fragment has no arguments; a missing "ID" throws at the !!.
        arguments?.let {
            val courseCode = requireArguments().getString("ID")
            // Recorded before the call so the load-more check compares against the keyword
            // actually sent.
            requestedKeyword = searchKeyword
            getP().getDirectoryList(mPage, searchKeyword, 2, courseCode!!)
        }
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = PopularAdapter(modelList, 1)
        mRecyclerView.adapter = mAdapter
        // Passes the tapped row's directoryId and articleCode to LearnActivity.
        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                val data = mAdapter!!.getItem(position)
                Router.newIntent(context).to(LearnActivity::class.java)
                    .putString("TYPE", "collectionDirs")
                    .putString("ID", data!!.directoryId)
                    .putString("IDS", data.articleCode)
                    .launch()
            }
        })
    }

    fun getDirectoryLearnListSuccess(datas: DirectoryLearnData) {
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
        // Page 1 replaces the list, so a refresh or new search drops the old rows even when the
        // response is empty.
        if (mPage == 1) { modelList.clear(); mAdapter!!.setNewData(ArrayList()) }

        if (null != datas.collectionDirs && null != datas.collectionDirs.rows && datas.collectionDirs.rows.size != 0) {
            modelList.addAll(datas.collectionDirs.rows)
            if (mPage == 1) mAdapter!!.setNewData(datas.collectionDirs.rows)
            else {mAdapter!!.addData(datas.collectionDirs.rows); mAdapter!!.notifyDataSetChanged()}
            context.runOnUiThread {
                // Load-more ends once the loaded count reaches the total. For example, with a
                // total of 25 and pages of 10, 10 and 5, it ends after the third page.
                if (datas.collectionDirs.total <= modelList.size) mAdapter!!.loadMoreEnd(true) else {mAdapter!!.loadMoreComplete();mAdapter!!.setEnableLoadMore(true)}
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    fun getDirectoryLearnListFail() {
        ToastUtils.showShort(App.getInstance().getLoaclLanguage().global_fail)
        // Steps the page back so the next load-more asks for the same page again.
        if (mPage > 1) mPage--
        mSwipeRefreshLayout.finishRefresh()
        mSwipeRefreshLayout.finishLoadMore()
    }


}
