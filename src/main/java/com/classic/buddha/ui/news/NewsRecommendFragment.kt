/*
 * Shows a paged list of recommended posts with pull-to-refresh and load-more, fetched from
 * NewsViewModel at 20 rows per page. Refresh resets postPage to 1, and load-more raises it only
 * while the adapter holds fewer items than the last reported total. The postListLive observer
 * replaces the adapter's rows for page 1 and appends them for later pages. It also steps postPage
 * back after a failed later page. Tapping a PostBean opens NewsDetailActivity with its postId.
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
import com.classic.buddha.databinding.FragmentNewsRecommendBinding
import com.classic.buddha.ui.news.adapters.InterestAdapter
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.PostListType

class NewsRecommendFragment: BaseFragment<FragmentNewsRecommendBinding>(){
    lateinit var mAdapter: InterestAdapter
    /**
     * Total from the last successful response; it stays 0 until one arrives, which blocks
     * load-more until then.
     */
    var postTotal = 0
    var postPage = 1
    val pageSize = 20
    val mViewModel: NewsViewModel by viewModels()
    override fun init(savedInstanceState: Bundle?) {
        mAdapter = InterestAdapter()
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        mViewBind.mRecyclerView.adapter = mAdapter
    }

    override fun initListener() {
        mViewBind.srlRefresh.setOnRefreshListener {
            postPage = 1
            mViewModel.getPostList(PostListType.POST_LIST_RECOMMEND.selectType,postPage,pageSize)
        }
        mViewBind.srlRefresh.setOnLoadMoreListener {
            // With a total of 45, two pages give an itemCount of 40, so page 3 is requested. At 45
            // items, load-more is ended with false instead.
            if (mAdapter.itemCount < postTotal){
                postPage++
                mViewModel.getPostList(PostListType.POST_LIST_RECOMMEND.selectType,postPage,pageSize)
            }else{
                mViewBind.srlRefresh.finishLoadMore(false)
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
        mViewModel.postListLive.observe(viewLifecycleOwner){
            // Both spinners are stopped on every emission, including failures.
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
                // Undoes the load-more increment so the next attempt requests the same page again.
                postPage--
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news_recommend
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        // The first load uses postPage as it stands, which is 1 until refresh or load-more changes
        // it.
        getPostList()
    }


    private fun getPostList(){
        mViewModel.getPostList(PostListType.POST_LIST_RECOMMEND.selectType,postPage,pageSize)
    }
}
