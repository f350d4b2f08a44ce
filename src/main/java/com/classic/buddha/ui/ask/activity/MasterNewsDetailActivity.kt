/*
 * Shows one master's news item as the list header and its comments as rows, and sends like,
 * dislike, share and comment actions through the view model. businessLogic reads the news code
 * from the intent and starts the share-link, detail and comment-list requests. The LiveData
 * observers set up in initListener fill the header and list, end the pull-to-refresh, and change
 * the local copy of the detail when a like or dislike succeeds. Clicks and refreshes read newsCode
 * when they fire, so they use the code read from the intent.
 */
package com.classic.buddha.ui.ask.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.ActivityNewsDetailBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.adapter.MasterNewsDetailAdapter
import com.classic.buddha.ui.ask.model.MasterNewsDetailBean
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.ask.present.MasterNewsViewModel
import com.classic.buddha.ui.news.model.CommentBean
import com.classic.buddha.utils.SharePreferceUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

import java.util.Locale

/**
 * One news item of a master ("post_id" extra, the newsCode) with its first comments: like, dislike,
 * share, comment and like a comment.
 */
class MasterNewsDetailActivity : BaseActivity<ActivityNewsDetailBinding, MasterNewsViewModel>() {
    /**
     * Has a header layout, so the positions it reports count the header.
     */
    private val mAdapter = MasterNewsDetailAdapter()
    /**
     * Stays empty when the intent has no "post_id" extra, and requests are then sent with an empty
     * code.
     */
    private var newsCode = ""
    /**
     * Last detail the server returned successfully; like and dislike results are ignored while it
     * is null.
     */
    private var mDetail: MasterNewsDetailBean? = null
    /**
     * Adapter position of the latest comment-like tap; -1 until one is made. Only the latest tap
     * is kept.
     */
    private var likePosition = -1

    override fun getLayoutId(): Int = R.layout.activity_news_detail

    override fun createViewModel(): Class<MasterNewsViewModel> = MasterNewsViewModel::class.java

    override fun init(savedInstanceState: Bundle?) {
        val language = App.getInstance().loaclLanguage
        mViewBind.layoutTitle.tvHeadTitle.text = language.ask_master
        mViewBind.etComment.hint = language.post_write_comment
        mViewBind.tvSend.text = language.global_send
        mViewBind.tvShare.text = language.aigc_detail_share
        mAdapter.addHead(R.layout.layout_new_detail)
        mViewBind.rvComment.layoutManager = LinearLayoutManager(this)
        mViewBind.rvComment.adapter = mAdapter
        // Only the first page of comments is served for a master's news.
        mViewBind.srlRefresh.setEnableLoadMore(false)
    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener { finish() }
        // Both observers call finishRefresh, so the spinner stops when the first of the two
        // replies arrives.
        mViewBind.srlRefresh.setOnRefreshListener {
            mViewModel.getASKMasterNewDetail(newsCode)
            mViewModel.getASKMasterNewsCommentList(newsCode)
        }
        mViewBind.tvSend.setOnClickListener {
            val content = mViewBind.etComment.text.toString().trim()
            // The text is trimmed first, so input of spaces only counts as empty and sends
            // nothing.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showMessage(this, App.getInstance().loaclLanguage.registered_empty)
            } else {
                val bean = newsBean()
                bean.commentContent = content
                mViewModel.getASKMasterNewsCommentPublish(bean)
            }
        }
        mViewBind.ivLike.setOnClickListener { mViewModel.like(newsBean()) }
        mViewBind.ivDislike.setOnClickListener { mViewModel.disLike(newsBean()) }
        mViewBind.tvShare.setOnClickListener { share() }

        mAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is CommentBean) {
                    likePosition = position
                    // The request asks for the opposite of the comment's current state; the row
                    // changes only when commentLikeLive answers.
                    mViewModel.postCommentLike(bean.commentId, !bean.like)
                }
            }
        }

        mViewModel.postDetailLive.observe(this) {
            mViewBind.srlRefresh.finishRefresh()
            // intCode 0 marks success; any other code leaves the header and mDetail as they were.
            if (it.intCode == 0 && it.data != null) {
                mDetail = it.data
                mAdapter.setHeadData(it.data)
                updateLikeViews()
            }
        }
        mViewModel.postCommentListLive.observe(this) {
            mViewBind.srlRefresh.finishRefresh()
            if (it.intCode == 0 && it.data != null && it.data.rows != null) {
                mAdapter.setData(it.data.rows)
            } else {
                // A failed or empty reply empties the list rather than keeping stale comments.
                mAdapter.setData(ArrayList())
            }
        }
        mViewModel.postCommentLive.observe(this) {
            // On success the input is cleared, the keyboard hidden and the list reloaded so the
            // new comment shows; on failure the text stays for another try.
            if (it) {
                mViewBind.etComment.setText("")
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(mViewBind.etComment.windowToken, 0)
                mViewModel.getASKMasterNewsCommentList(newsCode)
            } else {
                ToastUtils.showMessage(this, App.getInstance().loaclLanguage.global_fail)
            }
        }
        mViewModel.commentLikeLive.observe(this) {
            // Bounds check against the current data, which a refresh may have replaced since the
            // tap.
            if (likePosition >= 0 && likePosition < mAdapter.data.size) {
                mAdapter.updateCommentLike(likePosition, it)
            }
        }
        // Each accepted tap turns the state over.
        mViewModel.likeLive.observe(this) {
            val d = mDetail
            if (it.intCode == 0 && d != null) {
                d.like = !d.like
                // Example: like false, newsLike 5 becomes like true, 6; a second accepted tap
                // gives false, 5.
                d.newsLike += if (d.like) 1 else -1
                updateLikeViews()
            }
        }
        mViewModel.disLikeLive.observe(this) {
            val d = mDetail
            if (it.intCode == 0 && d != null) {
                // Dislike changes no count and leaves the like flag as it is.
                d.dislike = !d.dislike
                updateLikeViews()
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        newsCode = intent.getStringExtra("post_id") ?: ""
        // The share link is requested up front so that share() can read it later.
        mViewModel.getShareLink_2()
        mViewModel.getASKMasterNewDetail(newsCode)
        mViewModel.getASKMasterNewsCommentList(newsCode)
    }

    private fun newsBean(): SearchReqBean {
        val bean = SearchReqBean()
        // Both page fields are 0 because these requests act on a single news item, not a page.
        bean.pageSize = 0
        bean.pageNum = 0
        bean.newsCode = newsCode
        return bean
    }

    private fun updateLikeViews() {
        // Does nothing until a detail has arrived.
        val d = mDetail ?: return
        mViewBind.ivLike.setImageResource(if (d.like) R.mipmap.ic_like_pre else R.mipmap.ic_like)
        mViewBind.ivDislike.setImageResource(if (d.dislike) R.mipmap.ic_search_result_nolike_pre else R.mipmap.ic_search_result_nolike)
    }

    /**
     * Shares the news link from core/getParam with this item's code and counts the share.
     */
    private fun share() {
        var shareUrl = mViewModel.getShareLink()
        // While the link has not arrived or is empty, no chooser opens and no share is counted.
        if (TextUtils.isEmpty(shareUrl)) {
            return
        }
        // Uses the language saved under "language", else the device language. Example: base X,
        // language en, user 42, code N1 gives
        // X?appType=budda&languageCode=en&userId=42&newsCode=N1.
        val language = SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().language)
        val userId = SharePreferceUtils.getString("USER_ID")
        shareUrl += "?appType=budda&languageCode=$language&userId=$userId&newsCode=$newsCode"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        startActivity(Intent.createChooser(intent, App.getInstance().loaclLanguage.aigc_detail_share))
        // The share is counted as soon as the chooser opens, whether or not a target is picked.
        mViewModel.postShare(newsBean())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the players held by GSYVideoManager when the screen is destroyed.
        GSYVideoManager.releaseAllVideos()
    }
}
