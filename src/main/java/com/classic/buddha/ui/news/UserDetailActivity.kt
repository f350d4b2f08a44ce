/*
 * Shows one user's profile as a header row above a paged list of that user's posts. The user id
 * comes from the launching intent's "ID" extra. businessLogic starts both requests on
 * UserViewModel, and the observers registered in initListener write the header and the post pages
 * into one UserDetailAdapter. Tapping the header toggles following, and the result is folded back
 * into the cached header bean. mPage and total are shared between the load-more listener and the
 * post-list observer.
 */
package com.classic.buddha.ui.news

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.router.Router
import com.blankj.utilcode.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.ActivityUserDetailBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.news.adapters.UserDetailAdapter
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.UserDetailBean

class UserDetailActivity :  BaseActivity<ActivityUserDetailBinding,UserViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_user_detail
    lateinit var mUserId: String
    /**
     * Latest profile from the detail observer. The follow observer edits this bean in place, so a
     * follow result that arrives while it is still null is dropped.
     */
    var mUserDetailBean: UserDetailBean? = null

    /**
     * Server-side post count from the last successful page. While it is 0, load-more makes no
     * request.
     */
    var total: Int = 0
    val mAdapter = UserDetailAdapter()
    /**
     * 1-based page of the last post request. Page 1 replaces the adapter rows and later pages
     * append.
     */
    var mPage: Int = 1

    override fun init(savedInstanceState: Bundle?) {
        // The header is registered before any data arrives, so the item count always includes one
        // header row.
        mAdapter.addHead(R.layout.item_persion_data_header)
        mViewBind.rvUserInfo.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        mViewBind.rvUserInfo.adapter = mAdapter
    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            finish()
        }

        //观察用户详情
        mViewModel.getUserDetailLive().observe(this) {
            mUserDetailBean = it
            mAdapter.setHeadData(it)
        }

        //关注或取关
        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is UserDetailBean) {
                    // Sends the inverse of the current state. The header only changes once the
                    // follow observer sees a success.
                    mViewModel.changeFollowState(!bean.follow, bean.userId)
                }
                if (bean is PostBean) {
                    Router.newIntents(this@UserDetailActivity).to(NewsDetailActivity::class.java)
                        .putInt("post_id", bean.postId).launch()
                }
            }
        }

        //观察关注或取关的状态返回 同时更新adapter 的数据源监听
        mViewModel.getFollowLive().observe(this) {
            mUserDetailBean?.apply {
                follow = it
                // Setting the same bean again redraws the header with the new follow flag.
                mAdapter.setHeadData(mUserDetailBean!!)
            }
        }

        //观察返回的帖子列表 对adapter数据进行赋值
        mViewModel.getPostListLive().observe(this) {
            // Both spinners are stopped on every result, because this one observer serves both the
            // first load and load-more.
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            if (it.intCode == 0) {
                // A success with null data or rows leaves the list and total unchanged.
                it.data?.rows?.apply {
                    total = it.data.total
                    if (mPage == 1) {
                        mAdapter.setData(it.data.rows)
                    } else {
                        mAdapter.addData(it.data.rows)
                    }
                }
            } else if (mPage > 1) {
                // Undoes the load-more increment so the next attempt asks for the same page again.
                // For example, a failed page 3 returns mPage to 2.
                mPage--
            }
        }

        mViewBind.srlRefresh.setOnLoadMoreListener {
            // Asks for the next page only while the adapter's post count (item count minus the
            // header) is below the server total. Otherwise the footer closes without a request.
            if (mAdapter.itemCount - 1 < total) {
                mPage++
                mViewModel.getUserPostList(mUserId,mPage)
            } else {
                mViewBind.srlRefresh.finishLoadMore()
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which the check below treats as failure.
        mUserId = intent.getStringExtra("ID") ?: ""
        if (!TextUtils.isEmpty(mUserId)) {
            //获取用户的基本信息
            mViewModel.getUserDetailById(mUserId)

            //获取用户帖子的信息
            mViewModel.getUserPostList(mUserId,mPage)
        } else {
            // Without a user id nothing can be loaded, so the screen shows a failure toast and
            // closes.
            ToastUtils.showShort(App.getInstance().getLoaclLanguage().global_fail)
            finish()
        }
    }

    override fun createViewModel(): Class<UserViewModel> = UserViewModel::class.java

}
