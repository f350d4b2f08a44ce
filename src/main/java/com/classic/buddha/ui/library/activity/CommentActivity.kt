/*
 * Shows one comment with its replies inside a bottom-anchored window, and lets the user like,
 * reply to or delete it. initData builds the reply list with a header view and reads the comment
 * id from the intent. onResume then asks the presenter for the comment detail, and
 * getArticleCommentDetailSuccess fills the header and the list. The like, reply and delete actions
 * go through the presenter, and each success callback fetches the detail again with the shared
 * commentId. isListComemtDel records which delete was made, so the header delete can close the
 * screen afterwards.
 */
package com.classic.buddha.ui.library.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.dialog.CustomEditTextBottomPopup
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.library.adapter.CommentAdapter
import com.classic.buddha.ui.library.model.CommentInfo
import com.classic.buddha.ui.library.model.DirectoryReqBean
import com.classic.buddha.ui.library.present.CommentAP
import com.classic.buddha.utils.GlideUtils
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class CommentActivity : XActivity<CommentAP>(), View.OnClickListener {
    private var tvName: TextView? = null
    private val modelList: MutableList<CommentInfo> = ArrayList()
    private lateinit var layoutForm: WindowManager.LayoutParams
    private var commentInfos: CommentInfo? = null
    private var tvContent: TextView? = null
    private var tvdel: TextView? = null
    private var mLinearLike: LinearLayout? = null
    private var mLinearReply: LinearLayout? = null
    private var mLikeImage: ImageView? = null
    private var tvLikeNum: TextView? = null
    private var mCommentImage: QMUIRadiusImageView? = null

    //评论列表
    private var tvCommentsList: TextView? = null
    private var tv_learn_reply: TextView? = null
    private var tv_learn_reply_num: TextView? = null
    private var mAdapter: CommentAdapter? = null
    /**
     * Key for every detail fetch and the target of replies sent from the popup; the header reply
     * action can overwrite it.
     */
    private var commentId: String = ""
    private val mHandler : Handler = Handler()

    //删除来源：0 列表，1 头部评论（删除成功后关闭页面）
    private var isListComemtDel = 0

    /**
     * Recreated on each header reply tap, so this only refers to the most recent popup.
     */
    private var cen: CustomEditTextBottomPopup? = null
    override fun initData(savedInstanceState: Bundle?) {
        // Must run before content is shown so the window attributes take effect for this screen.
        initWindowUpdateShow()
        findViewById<TextView>(R.id.tvComments).setText(App.getInstance().loaclLanguage.learn_comments)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 1)
        (findViewById<RecyclerView>(R.id.recyclerView).itemAnimator as SimpleItemAnimator).apply {
            // Turns off the cross-fade played when an item is rebound, so refreshed like states
            // don't flicker.
            supportsChangeAnimations = false
        }
        mAdapter = CommentAdapter(modelList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Reading headerView inflates a fresh header and rebinds every header field, so it is read
        // only once here.
        mAdapter!!.addHeaderView(headerView)
        mAdapter!!.setListener(object : SimpleListener<Any>() {
            override fun onClick(position: Int, type: String) {
                // The header sits at adapter position 0, so the reply at position 1 is item 0 of
                // the data list.
                val model = mAdapter!!.getItem(position - 1)
                when (type) {
                    "delete" -> {
                        // Marks this as a list delete, so the success callback refreshes the
                        // screen without closing it.
                        isListComemtDel = 0
                        //删除
                        var bean: DirectoryReqBean = DirectoryReqBean()
                        bean.commentId = model!!.commentId
                        p.articleCommentDel(bean)
                    }
                    "reply" -> {
                        //详情
                        Router.newIntent(context).to(CommentActivity::class.java)
                            .putString("ID", model!!.commentId)
                            .launch()
                    }
                    "like" -> {
                        //点赞
                        var bean: DirectoryReqBean = DirectoryReqBean()
                        // Unlike the header like, this sends the item's current flag unchanged and
                        // updates nothing locally; the view changes only after the refetch.
                        bean.like = model!!.like
                        bean.commentId = model.commentId
                        p.articleCommentlike(bean)
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        // A missing extra gives null, and toString turns it into the text "null", which then
        // becomes the id.
        commentId = intent.getStringExtra("ID").toString()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a nested reply screen shows fresh counts and
        // replies.
        p.getArticleCommentDetail(commentId)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment
    }

    /**
     * Header click handlers read commentInfos, so they do nothing until this has run at least once.
     */
    fun getArticleCommentDetailSuccess(commentInfo: CommentInfo) {
        // Cached for the header click handlers, which read and change this object directly.
        commentInfos = commentInfo
        tvLikeNum!!.text = commentInfo.commentLike
        tvName!!.text= commentInfo.userNick
        tvContent!!.text = commentInfo.commentContent

        // The filled icon marks a comment the user has already liked.
        if (commentInfo.like){
            mLikeImage!!.setImageResource(R.mipmap.ic_learn_like_pre)
        }else{
            mLikeImage!!.setImageResource(R.mipmap.ic_learn_like)
        }


        if (!TextUtils.isEmpty(commentInfo.userPhoto)) {
            GlideUtils.loadRoundImageViewViewHolder(context, commentInfo.userPhoto, mCommentImage)
        }
        // Null and empty replies are treated alike and clear the list. The reply count text is
        // set to 0.
        if (commentInfo.replies == null || commentInfo.replies!!.size == 0) {
            tv_learn_reply_num!!.text = "0"
            tvCommentsList!!.text = App.getInstance().loaclLanguage.learn_no_comments
            mAdapter!!.setNewData(null)
        } else {
            tv_learn_reply_num!!.text = "" + commentInfo.replies!!.size
            tvCommentsList!!.text = App.getInstance().loaclLanguage.learn_all_comments
            // Unlike the clear above, the new list is applied on a later main-thread message
            // rather than at once.
            mHandler.post(Runnable {
            mAdapter!!.setNewData(commentInfo.replies)
            })
        }
    }

    //初始化 弹窗
    private fun initWindowUpdateShow() {
        setShouldPaddingTop(false)
        var dWindow = window
        layoutForm = dWindow.attributes
        layoutForm.gravity = Gravity.BOTTOM
        layoutForm.width = WindowManager.LayoutParams.MATCH_PARENT
        // Bottom gravity with full width and 86% height gives a sheet-like window; for a 2000 px
        // screen the height is 1720 px.
        layoutForm!!.height = (ScreenUtils.getScreenHeight(context) * 0.86).toInt()
        dWindow.attributes = layoutForm
    }

    override fun newP(): CommentAP {
        return CommentAP()
    }

    private val headerView: View
        get() {
            val view =
                layoutInflater.inflate(
                    R.layout.layout_comment_list_header,
                    findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup,
                    false
                )
            mCommentImage = view.findViewById(R.id.mCommentImage)
            tv_learn_reply = view.findViewById(R.id.tv_learn_reply)
            mLinearLike = view.findViewById(R.id.mLinearLike)
            mLinearReply = view.findViewById(R.id.mLinearReply)
            mLikeImage = view.findViewById(R.id.mLikeImage)
            tvLikeNum = view.findViewById(R.id.tvLikeNum)
            tvCommentsList = view.findViewById(R.id.tvCommentsList)
            tv_learn_reply_num = view.findViewById(R.id.tv_learn_reply_num)
            tvName = view.findViewById(R.id.tvName)
            tvContent = view.findViewById(R.id.tvContent)
            tvdel = view.findViewById(R.id.tvdel)

            tv_learn_reply!!.setText(App.getInstance().loaclLanguage.learn_reply)
            tvdel!!.setText(App.getInstance().loaclLanguage.learn_delete)
            mLinearLike!!.setOnClickListener {


                // Guards against taps made before the first detail response has arrived.
                if (commentInfos == null) return@setOnClickListener
                // Optimistic update: toggle the flag and move the count before the request. For
                // example, "5" and not liked becomes liked with "6". toInt throws if commentLike
                // is not an integer.
                var num = commentInfos!!.commentLike.toInt()
                commentInfos!!.like = !commentInfos!!.like
                if (commentInfos!!.like){
                      commentInfos!!.commentLike = "" + ++num
                }else{
                    commentInfos!!.commentLike = "" + --num
                }


                tvLikeNum!!.text = commentInfos!!.commentLike
                if (commentInfos!!.like){
                    mLikeImage!!.setImageResource(R.mipmap.ic_learn_like_pre)
                }else{
                    mLikeImage!!.setImageResource(R.mipmap.ic_learn_like)
                }




                var bean: DirectoryReqBean = DirectoryReqBean()
                // The flag sent is the state after the toggle.
                bean.like = commentInfos!!.like
                bean.commentId = commentInfos!!.commentId
                p.articleCommentlike(bean)
            }

            mLinearReply!!.setOnClickListener {
                if (commentInfos == null) return@setOnClickListener
                // Points the reply target and later refetches at the header comment's own id.
                commentId = commentInfos!!.commentId
                addCommentBottomPopup()
            }

            tvdel!!.setOnClickListener {
                if (commentInfos == null) return@setOnClickListener
                // Marks a header delete, so articleCommentDelSuccess finishes the screen.
                isListComemtDel = 1
                var bean: DirectoryReqBean = DirectoryReqBean()
                bean.commentId = commentInfos!!.commentId
                p.articleCommentDel(bean)
            }
            return view
        }

    fun articleCommentDelSuccess() {
        ToastUtils.showMessage(context, App.getInstance().loaclLanguage.learn_succrss)
        // Refetches even when the screen is about to finish for a header delete.
        p.getArticleCommentDetail(commentId)
        if (isListComemtDel == 1){
            finish()
        }
    }

    fun articleCommentlikeSuccess() {
        ToastUtils.showMessage(context, App.getInstance().loaclLanguage.learn_succrss)
        p.getArticleCommentDetail(commentId)
    }

    fun replyArticleCommentSuccess() {
        ToastUtils.showMessage(context, App.getInstance().loaclLanguage.learn_succrss)
        p.getArticleCommentDetail(commentId)
    }

    /**
     * 评论弹窗
     */
    private fun addCommentBottomPopup() {
        cen = CustomEditTextBottomPopup(context)
        XPopup.Builder(context)
            .hasShadowBg(true)
            .asCustom(cen)
            .show()

        // The listener is attached after show(); the popup hands back the typed text, which
        // becomes a reply to commentId.
        cen!!.setOnSimpleListener(object : SimpleListener<String>() {
            override fun onClick(content: String) {
                super.onClick()

                var bean: DirectoryReqBean = DirectoryReqBean()
                bean.commentContent = content
                bean.commentId = commentId
                p.replyArticleComment(bean)

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        val bean: EventBusModel = EventBusModel()
        // Sent on every destroy, whatever the reason, to any subscriber matching this tag.
        bean.setTag("CLOSE_COMMENT_LISTS")
        EventBusUtils.sendEvent(bean)

    }

}
