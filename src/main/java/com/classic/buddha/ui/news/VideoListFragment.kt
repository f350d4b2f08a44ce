/*
 * Shows a paged, pull-to-refresh list of video posts, and tapping a post opens NewsDetailActivity.
 * Requests go to a NewsViewModel scoped to this fragment, using the video list type and a page
 * size of 20, and results come back on its postListLive. The refresh and load-more listeners set
 * postPage before each request. The observer reads postPage to choose between replacing and
 * appending rows, and steps it back when a later page fails.
 */
package com.classic.buddha.ui.news

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.router.Router
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.FragmentVideoListBinding
import com.classic.buddha.ui.news.adapters.VideoAdapter
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.PostListType

class VideoListFragment : BaseFragment<FragmentVideoListBinding>() {

    /**
     * Total from the last successful page. While it is 0, every load-more attempt ends at once
     * without a request.
     */
    var postTotal: Int = 0
    var postPage: Int = 1
    val pageSize = 20

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_list
    }

    /**
     * viewModels() scopes this model to the fragment, so its list state survives configuration
     * changes but is not shared with other fragments.
     */
    val mViewModel: NewsViewModel by viewModels()
    val mAdapter = VideoAdapter()

    override fun init(savedInstanceState: Bundle?) {
        mViewBind.rvVideo.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        mViewBind.rvVideo.adapter = mAdapter
    }

    override fun initListener() {
        mViewBind.srlRefresh.setOnRefreshListener {
            // Refresh restarts at page 1, so the observer replaces the rows instead of appending
            // them.
            postPage = 1
            getPostList()
        }

        //加载更多
        mViewBind.srlRefresh.setOnLoadMoreListener {
            // Compared directly, with no header offset. For example, 40 rows shown of a total of
            // 45 on page 2 asks for page 3.
            if (mAdapter.itemCount < postTotal) {
                postPage += 1
                getPostList()
            } else {
                // Passes false to finishLoadMore, closing the footer without new rows.
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }
        // viewLifecycleOwner limits delivery to while the fragment's view, and so mViewBind,
        // exists.
        mViewModel.postListLive.observe(viewLifecycleOwner) {
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            if (it.intCode == 0) {
                if (it.data != null && it.data.rows != null) {
                    if (postPage == 1) {
                        mAdapter.setData(it.data.rows)
                    } else {
                        mAdapter.addData(it.data.rows)
                    }
                    // The total is updated only after rows have been applied. A failure or empty
                    // payload leaves it as it was.
                    postTotal = it.data.total
                }
            } else if (postPage > 1) {
                // Rolls back a failed later page so the next load-more retries it. A failed first
                // page stays at 1.
                postPage -= 1
            }
        }
        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is PostBean) {
                    Router.newIntents(requireContext()).to(NewsDetailActivity::class.java)
                        .putInt("post_id", bean.postId).launch()
                }
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        // First load uses the initial postPage of 1.
        getPostList()
    }

    private fun getPostList() {
        mViewModel.getPostList(PostListType.POST_LIST_VIDEO.selectType, postPage, pageSize)
    }
}
