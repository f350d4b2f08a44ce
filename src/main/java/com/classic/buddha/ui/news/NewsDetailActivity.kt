/*
 * Shows a post header and a paged comment list in one RecyclerView, with a bottom bar to comment,
 * like, dislike and share. Each user action calls a NewsViewModel method. The result returns
 * through a LiveData observed in initListener, which updates the adapter or the local flags.
 * businessLogic reads the post id and starts the first loads. loadComments records the page it
 * requests, so the comment observer knows whether to replace the list (page 1) or append to it.
 * mLike and mDislike mirror the server's state and drive the two icons.
 */
package com.classic.buddha.ui.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.ActivityNewsDetailBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.news.adapters.NewsDetailAdapter
import com.classic.buddha.ui.news.model.CommentBean
import com.classic.buddha.ui.news.model.PostDetailBean
import com.classic.buddha.utils.SharePreferceUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

import java.util.Locale

/**
 * One post ("post_id" extra) with its comments: like, dislike, share, follow the author, comment,
 * and like or delete a comment.
 */
class NewsDetailActivity : BaseActivity<ActivityNewsDetailBinding, NewsViewModel>() {
    private val mAdapter = NewsDetailAdapter()
    private var postId = 0
    /**
     * The comment page requested last, set only by loadComments.
     */
    private var commentPage = 1
    /**
     * The total count reported by the server, compared with the loaded rows to decide whether more
     * pages exist.
     */
    private var commentTotal = 0
    /**
     * The row whose like icon was tapped, -1 before any tap, read when the like result arrives.
     */
    private var likePosition = -1
    /**
     * A click on the like icon sends the opposite of this flag. The flag changes only when
     * likeLive reports success.
     */
    private var mLike = false
    private var mDislike = false

    override fun getLayoutId(): Int = R.layout.activity_news_detail

    override fun createViewModel(): Class<NewsViewModel> = NewsViewModel::class.java

    override fun init(savedInstanceState: Bundle?) {
        val language = App.getInstance().loaclLanguage
        mViewBind.layoutTitle.tvHeadTitle.text = language.post_tab_news
        mViewBind.etComment.hint = language.post_write_comment
        mViewBind.tvSend.text = language.global_send
        mViewBind.tvShare.text = language.aigc_detail_share
        // The header is added empty; its content arrives later through setHeadData.
        mAdapter.addHead(R.layout.layout_new_detail)
        mViewBind.rvComment.layoutManager = LinearLayoutManager(this)
        mViewBind.rvComment.adapter = mAdapter
    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener { finish() }
        // Pull-to-refresh reloads the header and restarts the comments at page 1.
        mViewBind.srlRefresh.setOnRefreshListener {
            mViewModel.getPostDetail(postId)
            loadComments(1)
        }
        mViewBind.srlRefresh.setOnLoadMoreListener {
            // For example, with 25 comments in total and 20 loaded, page commentPage + 1 is
            // requested. Once 25 are loaded, the load ends without a request.
            if (mAdapter.data.size < commentTotal) {
                loadComments(commentPage + 1)
            } else {
                mViewBind.srlRefresh.finishLoadMore(false)
            }
        }
        mViewBind.tvSend.setOnClickListener {
            // Trimming makes a whitespace-only comment count as empty.
            val content = mViewBind.etComment.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showMessage(this, App.getInstance().loaclLanguage.registered_empty)
            } else {
                mViewModel.postComment(postId, content)
            }
        }
        mViewBind.ivLike.setOnClickListener { mViewModel.like(postId, !mLike) }
        mViewBind.ivDislike.setOnClickListener { mViewModel.disLike(postId, !mDislike) }
        mViewBind.tvShare.setOnClickListener { share() }

        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                when (bean) {
                    // The author's avatar in the header passes the author id.
                    is String -> Router.newIntents(this@NewsDetailActivity).to(UserDetailActivity::class.java)
                        .putString("ID", bean).launch()
                    is PostDetailBean -> mViewModel.changeFollowState(!bean.attention, bean.userId)
                    // A comment row reports its delete label or its like icon.
                    is CommentBean -> {
                        if (v.id == R.id.tvDelete) {
                            // A delete tap on someone else's comment sends nothing.
                            if (bean.mine) mViewModel.deleteComment(bean.commentId)
                        } else {
                            // The tapped row is remembered so the result can be applied to it when
                            // commentLikeLive fires.
                            likePosition = position
                            mViewModel.postCommentLike(bean.commentId, !bean.like)
                        }
                    }
                }
            }
        }

        mViewModel.postDetailLive.observe(this) {
            // Both the header and the comment observers end the refresh, whichever answers first.
            mViewBind.srlRefresh.finishRefresh()
            // The header changes only on intCode 0 with data; otherwise it keeps its old content.
            if (it.intCode == 0 && it.data != null) {
                mAdapter.setHeadData(it.data)
                mLike = it.data.like
                mDislike = it.data.dislike
                updateLikeViews()
            }
        }
        mViewModel.postCommentListLive.observe(this) {
            mViewBind.srlRefresh.finishRefresh()
            mViewBind.srlRefresh.finishLoadMore()
            if (it.intCode == 0 && it.data != null && it.data.rows != null) {
                commentTotal = it.data.total
                // A first page replaces the rows, and a later page appends to them.
                if (commentPage == 1) {
                    mAdapter.setData(it.data.rows)
                } else {
                    mAdapter.addData(it.data.rows)
                }
            } else if (commentPage == 1) {
                // The server answers an empty list as a failure, so page 1 then shows no comments.
                commentTotal = 0
                mAdapter.setData(ArrayList())
            }
        }
        mViewModel.postCommentLive.observe(this) {
            if (it) {
                mViewBind.etComment.setText("")
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(mViewBind.etComment.windowToken, 0)
                // After a successful post, the list restarts at page 1 instead of inserting the
                // new comment locally.
                loadComments(1)
            } else {
                ToastUtils.showMessage(this, App.getInstance().loaclLanguage.global_fail)
            }
        }
        mViewModel.commentLikeLive.observe(this) {
            // -1 means no tap yet. The bounds check skips the update when the list has shrunk
            // since the tap, for example after a reload.
            if (likePosition >= 0 && likePosition < mAdapter.data.size) {
                mAdapter.updateCommentLike(likePosition, it)
            }
        }
        mViewModel.deleteCommentLive.observe(this) {
            // A null result counts as a failure.
            if (it.data == true) {
                loadComments(1)
            } else {
                ToastUtils.showMessage(this, App.getInstance().loaclLanguage.global_fail)
            }
        }
        // The header is read again so the follow button shows what the server now holds.
        mViewModel.followLive.observe(this) { mViewModel.getPostDetail(postId) }
        mViewModel.likeLive.observe(this) {
            if (it.intCode == 0) {
                // The server's answer becomes the new state; null counts as not liked.
                mLike = it.data == true
                updateLikeViews()
            }
        }
        mViewModel.disLikeLive.observe(this) {
            if (it.intCode == 0) {
                mDislike = it.data == true
                updateLikeViews()
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        // A missing extra leaves the id at 0.
        postId = intent.getIntExtra("post_id", 0)
        // The share link is fetched up front. Until it arrives, share() returns without doing
        // anything.
        mViewModel.getShareLink_2()
        mViewModel.getPostDetail(postId)
        loadComments(1)
    }

    private fun loadComments(page: Int) {
        commentPage = page
        mViewModel.getComment(postId, page)
    }

    private fun updateLikeViews() {
        mViewBind.ivLike.setImageResource(if (mLike) R.mipmap.ic_like_pre else R.mipmap.ic_like)
        mViewBind.ivDislike.setImageResource(if (mDislike) R.mipmap.ic_search_result_nolike_pre else R.mipmap.ic_search_result_nolike)
    }

    /**
     * Shares the news link from core/getParam with this post's id, as the word answer screen does
     * for words, and counts the share.
     */
    private fun share() {
        var shareUrl = mViewModel.shareLink
        if (TextUtils.isEmpty(shareUrl)) {
            return
        }
        // The stored "language" preference is used, or the device language when it is unset.
        val language = SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().language)
        val userId = SharePreferceUtils.getString("USER_ID")
        // For example, link L, language "en" and post 12 give
        // L?appType=budda&languageCode=en&userId=<id>&postId=12.
        shareUrl += "?appType=budda&languageCode=$language&userId=$userId&postId=$postId"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        startActivity(Intent.createChooser(intent, App.getInstance().loaclLanguage.aigc_detail_share))
        // The share is counted as soon as the chooser opens, whatever the user picks there.
        mViewModel.postShare(postId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases any video player the post's views started.
        GSYVideoManager.releaseAllVideos()
    }
}
