/*
 * Shows a horizontal strip of users from getFollowUser above a paged vertical list of
 * POST_LIST_INTEREST posts, and opens a user or post detail screen on tap. Pull-to-refresh reloads
 * both lists, while load-more pages only the posts. Two observers handle the results: the reader
 * one fills the strip and toggles its title, and the post one replaces rows on page 1, appends on
 * later pages and rolls the page back on failure. readerPage is never changed in this class, so
 * readers are always requested with the same page and a size of 100.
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
import com.classic.buddha.databinding.FragmentFollowInterestBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.model.FollowInfo
import com.classic.buddha.ui.news.adapters.InterestAdapter
import com.classic.buddha.ui.news.adapters.InterestReaderAdapter
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.PostListType

class InterestFragment : BaseFragment<FragmentFollowInterestBinding>() {
    lateinit var interestAdapter: InterestAdapter
    lateinit var readerAdapter: InterestReaderAdapter
    val mViewModel: NewsViewModel by viewModels()
    /**
     * Reader total from the last successful response; zero hides the reader title.
     */
    var readerTotal = 0
    var readerPage = 1
    var postTotal = 0
    /**
     * Post page to request; the post observer reads it to decide between replacing and appending
     * rows.
     */
    var postPage = 1
    lateinit var  readerLayoutManager: LinearLayoutManager



    override fun init(savedInstanceState: Bundle?) {
        mViewBind.tvReaderTitle.text = App.getInstance().loaclLanguage.post_frequent_reader
        readerAdapter = InterestReaderAdapter()
        readerLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.rvReader.layoutManager = readerLayoutManager
        mViewBind.rvReader.adapter = readerAdapter
        mViewBind.rvReader.requestDisallowInterceptTouchEvent(true)

        interestAdapter = InterestAdapter()
        val nodata = App.getInstance().loaclLanguage.post_no_data_tip
        // Localized text handed to the post adapter for its empty state.
        interestAdapter.setEmptyTips(nodata)

        mViewBind.rvContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBind.rvContent.adapter = interestAdapter

        mViewBind.srlRefresh.setOnRefreshListener {
            // The reader strip reloads with its fixed page and size of 100 on each refresh,
            // independent of post paging.
            mViewModel.getFollowUser("", readerPage, 100)
            postPage = 1
            mViewModel.getPostList(PostListType.POST_LIST_INTEREST.selectType, postPage, 20)
        }
        mViewBind.srlRefresh.setOnLoadMoreListener {

            // Example: 20 posts shown of a total of 30 requests page 2 with size 20; once all 30
            // are shown, no request is made.
            if (interestAdapter.itemCount < postTotal) {
                postPage++
                mViewModel.getPostList(PostListType.POST_LIST_INTEREST.selectType, postPage, 20)
            } else {
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }

    }

    override fun initListener() {
        mViewModel.browseUserListLive.observe(viewLifecycleOwner) {
            // A failed or empty reader response leaves the strip and its title as they were.
            if (it.intCode == 0 && it.data != null && it.data!!.rows != null) {
                val list = it.data!!.rows
                readerAdapter.setData(list)
                readerTotal = it.data!!.total
                // Visibility follows the reported total, not the number of rows received.
                if (readerTotal == 0) {
                    mViewBind.tvReaderTitle.visibility = View.GONE
                } else {
                    mViewBind.tvReaderTitle.visibility = View.VISIBLE
                }
            }
        }
        mViewModel.postListLive.observe(viewLifecycleOwner) {
            // Only the post response ends the refresh indicator; the reader response started by
            // the same refresh does not touch it.
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            if (it.intCode == 0 && it.data != null && it.data!!.rows != null) {
                if (postPage == 1) {
                    interestAdapter.setData(it.data!!.rows)
                } else {
                    interestAdapter.addData(it.data!!.rows)
                }
                postTotal = it.data!!.total
            } else if (postPage > 1) {
                // Undoing the increment makes the next load-more retry the same page.
                postPage--
            }
        }

        interestAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is PostBean) {
                    Router.newIntents(requireContext()).to(NewsDetailActivity::class.java)
                        .putInt("post_id", bean.postId).launch()
                }
            }
        }
        readerAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is FollowInfo) {
                    Router.newIntents(requireContext()).to(UserDetailActivity::class.java)
                        .putString("ID", bean.userId).launch()
                }
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        // Both first loads are sent together, and their responses may arrive in either order.
        mViewModel.getFollowUser("", readerPage, 100)
        mViewModel.getPostList(PostListType.POST_LIST_INTEREST.selectType, postPage, 20)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_interest
    }

    companion object {

        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance(): InterestFragment {
            val fragment = InterestFragment()
            return fragment
        }
    }
}
