/*
 * Shows a paged news list with pull-to-refresh and load-more, plus an optional header of today's
 * posts, all fed by observers on NewsViewModel. Refresh resets postPage to 1 and reloads the list.
 * Load-more advances postPage only while the adapter holds fewer items than the server's total.
 * The list observer replaces rows for page 1 and appends them for later pages, while the header
 * observer adds or removes a header on the same adapter. Tapping a PostBean opens
 * NewsDetailActivity with its postId.
 */
package com.classic.buddha.ui.news

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.router.Router

import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.FragmentNewsBinding
import com.classic.buddha.ui.news.adapters.NewAdapter
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.PostListType

//新闻
class NewsFragment : BaseFragment<FragmentNewsBinding>(){
    lateinit var mAdapter: NewAdapter
    /**
     * Total row count from the last successful list response, which load-more compares against the
     * adapter's item count.
     */
    var postTotal = 0
    var postPage = 1
    val pageSize = 10
    val mViewModel: NewsViewModel by viewModels()
    override fun init(savedInstanceState: Bundle?) {
        mAdapter = NewAdapter()
        mViewBind.rvNews.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        mViewBind.rvNews.adapter = mAdapter
        mViewBind.srlRefresh.setOnRefreshListener {
            postPage = 1
            getPostList()
        }
        mViewBind.srlRefresh.setOnLoadMoreListener {
            // With 10 per page and a total of 25, two pages give an itemCount of 20, so page 3 is
            // fetched. Once 25 items are shown, load-more is ended with false and no request is
            // made.
            if (mAdapter.itemCount < postTotal){
                postPage++
                getPostList()
            }else{
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }
    }

    override fun initListener() {
        mViewModel.postListLive.observe(viewLifecycleOwner){
            // Both finish calls run on every response, success or failure, so neither spinner is
            // left running.
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            if (it.intCode == 0 && it.data != null && it.data.rows != null){
                if (postPage == 1){
                    mAdapter.setData(it.data.rows)
                }else{
                    mAdapter.addData(it.data.rows)
                }
                postTotal = it.data.total
            }else if (postPage > 1){
                postPage--
            }
        }
        mViewModel.postTagListLive.observe(viewLifecycleOwner){
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            if (it.intCode == 0 && it.data != null && it.data.rows != null){
                mAdapter.addHead(R.layout.item_news_today)
                mAdapter.setHeadData(it.data.rows)
            }else{
                // Without valid rows the header is dropped rather than left showing stale posts.
                mAdapter.removeHead()
            }
        }
        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is PostBean){
                    Router.newIntents(requireContext()).to(NewsDetailActivity::class.java)
                        .putInt("post_id",bean.postId)
                        .launch()
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        getPostList()
        // Fetches today's posts for the header as page 1 with 5 rows, alongside the first page of
        // the main list.
        mViewModel.getPostList(PostListType.POST_LIST_TODAY_NEWS.selectType,1,5,1)
    }


    private fun getPostList(){
        mViewModel.getPostList(PostListType.POST_LIST_NEWS.selectType,postPage,pageSize)
    }
}
