/*
 * Shows a paged, pull-to-refresh list of posts of the POST_LIST_MOMENDS type and opens a post's
 * detail screen when one is tapped. init wires the list and the refresh and load-more handlers,
 * initListener observes the view model's post results, and businessLogic requests the first page.
 * The handlers set postPage before each request, and the observer reads it to replace or append
 * rows and rolls it back when a later page fails.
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
import com.classic.buddha.databinding.FragmentFindBinding
import com.classic.buddha.ui.news.adapters.FindAdapter
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.PostListType

class FindFragment : BaseFragment<FragmentFindBinding>() {

    lateinit var mAdapter: FindAdapter


    /**
     * Total post count from the last successful response; load-more stops once the adapter holds
     * this many items.
     */
    var postTotal = 0
    /**
     * Page to request, starting at 1; page 1 replaces the list, any later page appends to it.
     */
    var postPage = 1
    val pageSize = 20
    val mViewModel: NewsViewModel by viewModels()
    override fun init(savedInstanceState: Bundle?) {
        mAdapter = FindAdapter()

        mViewBind.rvFind.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mViewBind.rvFind.adapter = mAdapter

        mViewBind.srlRefresh.setOnRefreshListener {
            postPage = 1
            getPostList()
        }
        mViewBind.srlRefresh.setOnLoadMoreListener {

            // Example: with 20 items shown and a total of 45, page 2 is requested; with 45 of 45
            // shown, no request is made.
            if (mAdapter.itemCount < postTotal) {
                postPage++
                getPostList()
            } else {
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }
    }

    override fun initListener() {
        mViewModel.postListLive.observe(viewLifecycleOwner) {
            // Both indicators are finished before the result is checked, so a failed response
            // still ends whichever one is running.
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            if (it.intCode == 0 && it.data != null && it.data!!.rows != null) {
                if (postPage == 1) {
                    mAdapter.setData(it.data!!.rows)
                } else {
                    mAdapter.addData(it.data!!.rows)
                }
                postTotal = it.data!!.total
            } else if (postPage > 1) {
                // A failed or empty response for a later page undoes the increment, so the next
                // load-more asks for the same page again.
                postPage--
            }
        }

        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is PostBean) {
                    // The tapped post's id goes to the detail screen under the "post_id" key.
                    Router.newIntents(requireContext()).to(NewsDetailActivity::class.java)
                        .putInt("post_id", bean.postId).launch()
                }
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        getPostList()
    }

    private fun getPostList(){
        mViewModel.getPostList(PostListType.POST_LIST_MOMENDS.selectType, postPage, pageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }
}
