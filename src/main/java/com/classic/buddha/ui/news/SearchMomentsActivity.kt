/*
 * Post search screen. While the search box has focus it shows the search history; otherwise it
 * shows the results. Searches go through NewsViewModel.search(keyWord, postPage) and come back on
 * postListLive. There, page 1 replaces the adapter data and later pages are appended. keyWord and
 * postPage are shared by the search button, history taps, pull-to-refresh and load-more, and total
 * limits how far load-more goes.
 */
package com.classic.buddha.ui.news

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.blankj.utilcode.util.KeyboardUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.ActivitySearchMomentsBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.news.adapters.SearchMomentsAdapter
import com.classic.buddha.ui.news.adapters.SearchNewHistoryAdapter
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.PostListBean
import com.classic.buddha.ui.news.model.SearchNewsHistoryBean

class SearchMomentsActivity : BaseActivity<ActivitySearchMomentsBinding, NewsViewModel>()
{

    override fun getLayoutId(): Int {
        ScreenUtils.fullScreen(this)
        return R.layout.activity_search_moments
    }

    lateinit var mAdapter:SearchMomentsAdapter

    /**
     * Created when the activity is constructed, while the results adapter is only created in init.
     */
    val historyAdapter = SearchNewHistoryAdapter()
    override fun init(savedInstanceState: Bundle?) {
        mAdapter = SearchMomentsAdapter()
        mViewBind.layoutTitle.etSearch
            .setHint(App.getInstance().loaclLanguage.ask_search_chat_send_placeholder)
        mViewBind.rvSearchResult.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mViewBind.rvSearchResult.adapter = mAdapter

        mViewBind.rvSearchHistory.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mViewBind.rvSearchHistory.adapter = historyAdapter
        mViewBind.tvHistory
            .setText(App.getInstance().loaclLanguage.me_search_history)

        mViewBind.layoutTitle.etSearch.requestFocus()
    }

    /**
     * Total count from the last successful response. Load-more compares the adapter's item count
     * against it.
     */
    var total:Int = 0

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            finish()
        }
        // Clearing focus first swaps the history panel for the results list. The history is
        // reloaded too. An empty keyword starts no search.
        mViewBind.layoutTitle.tvHeadRight.setOnClickListener {
            mViewBind.layoutTitle.etSearch.clearFocus()
            mViewModel.getSearchHistory(1)
            keyWord = mViewBind.layoutTitle.etSearch.text.toString()
            postPage = 1
            if(keyWord.isNotEmpty()) {
                mViewModel.search(keyWord, postPage)
            }
        }

        mViewModel.postListLive.observe(this) {
            KeyboardUtils.hideSoftInput(this)
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            // A response counts as a success only with code 0, non-null data and non-null rows. On
            // failure, page 1 empties the list. A later page rolls postPage back so the next
            // load-more asks for the same page again; for example, a failed page 3 leaves postPage
            // at 2.
            if(it.intCode == 0 && it.data!=null && (it.data as PostListBean).rows!=null) {
                total = (it.data as PostListBean).total
                it?.apply {
                    if (postPage == 1) {
                        mAdapter.setData((it.data as PostListBean).rows)
                    } else {
                        mAdapter.addData((it.data as PostListBean).rows)
                    }
                }
            }else{
                if (postPage == 1) {
                    mAdapter.setData(arrayListOf())
                } else {
                    postPage--
                }
            }
        }

        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if(bean is PostBean) {
                    Router.newIntents(this@SearchMomentsActivity)
                        .to(NewsDetailActivity::class.java)
                        .putInt("post_id",bean.postId)
                        .launch()
                }

            }
        }

        // The history list is passed to the adapter as SearchNewsHistoryBean items when the code
        // is 0 and data is present.
        mViewModel.searchNewsHistoryLive.observe(this){
            if(it.intCode == 0 && it.data!=null){
                XLog.d("搜索记录 = "+(it.data as List<String>).size)
                historyAdapter.setData((it.data as List<SearchNewsHistoryBean>))
            }
        }
        // Focused search box shows the history list, otherwise the results
        mViewBind.layoutTitle.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                mViewBind.clHistory.visibility = View.VISIBLE
                mViewBind.rvSearchResult.visibility = View.GONE
            }else{
                mViewBind.clHistory.visibility = View.GONE
                mViewBind.rvSearchResult.visibility = View.VISIBLE
            }

        }

        // Every tap reloads the history, but only a String bean starts a search. That search
        // resets to page 1 and clears focus so the results become visible.
        historyAdapter.itemOnClickListener = object :IItemOnClickListener{
            override fun onClick(position: Int, bean: Any?, v: View) {
                mViewModel.getSearchHistory(1)
                XLog.d("搜索记录点击时间 2= $position")
                if(bean is String){
                    mViewBind.layoutTitle.etSearch.clearFocus()
                    postPage = 1
                    keyWord = bean
                    mViewModel.search(keyWord, postPage)
                }
            }
        }
        // Reruns the current keyword from page 1. Unlike the search button, this does not skip an
        // empty keyword.
        mViewBind.srlRefresh.setOnRefreshListener {
            postPage = 1
            mViewModel.search(keyWord, postPage)
        }
        // With 20 items shown and a total of 45, the page number goes up and the next page is
        // requested. With 45 of 45 items shown, loading ends with finishLoadMore(false).
        mViewBind.srlRefresh.setOnLoadMoreListener {
            if(mAdapter.getItemCount()<total){
                postPage++
                mViewModel.search(keyWord, postPage)
            }else{
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }
    }
    var postPage:Int = 1
    var keyWord = ""
    override fun businessLogic(savedInstanceState: Bundle?) {
        // Loads the first page of search history when the screen starts.
        mViewModel.getSearchHistory(1)
    }

    override fun createViewModel(): Class<NewsViewModel> {
        return NewsViewModel::class.java
    }

}
