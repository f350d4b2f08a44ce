/*
 * Binds each CommentInfo to a comment row showing the avatar, nickname, content, like count, like
 * icon, reply count and localized labels. The delete label appears only on the user's own
 * comments. Taps on reply, like and delete call the listener with the row position and the action
 * string "reply", "like" or "delete". The like tap updates the item and the row's views before
 * notifying, so the listener sees the new state.
 */
package com.classic.buddha.ui.library.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.library.model.CommentInfo
import com.classic.buddha.utils.GlideUtils

class CommentAdapter(data: List<CommentInfo>?) : BaseQuickAdapter<CommentInfo, BaseViewHolder>(R.layout.item_learn_comment, data) {
    private var listener: SimpleListener<*>? = null
    private var classify = 0
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CommentInfo) {
        val mLinearLike = helper.getView<LinearLayout>(R.id.mLinearLike)
        val mCommentImage = helper.getView<ImageView>(R.id.mCommentImage)
        val mLinearReply = helper.getView<LinearLayout>(R.id.mLinearReply)
        val mLikeImage = helper.getView<ImageView>(R.id.mLikeImage)
        val tv_learn_reply = helper.getView<TextView>(R.id.tv_learn_reply)
        val tv_learn_reply_num = helper.getView<TextView>(R.id.tv_learn_reply_num)
        val tvLikeNum = helper.getView<TextView>(R.id.tvLikeNum)
        val tvUserName = helper.getView<TextView>(R.id.tvAuthorName)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val tvdel = helper.getView<TextView>(R.id.tvdel)
        // If the comment has no user photo, the default profile image is loaded instead.
        if (!TextUtils.isEmpty(item.userPhoto)) {
            GlideUtils.loadViewStringHolder(mContext, item.userPhoto, mCommentImage)
        } else {
            Glide.with(mContext).load(R.mipmap.ic_mine_profile).into(mCommentImage)
        }
        // Label text comes from the language object held by the App singleton, so the rows follow
        // the current app language.
        tv_learn_reply.text = App.getInstance().getLoaclLanguage().learn_reply
        tvLikeNum.text = item.commentLike
        tvUserName.text = item.userNick
        // If no replies are loaded, the server's replyCount string is shown, or "0" when it is
        // empty. Otherwise the size of the loaded list is shown, so three loaded replies show "3".
        if (item.replies == null || item.replies.size == 0) {
            if (!TextUtils.isEmpty(item.replyCount)) {
                tv_learn_reply_num.text = item.replyCount
            } else {
                tv_learn_reply_num.text = "0"
            }
        } else {
            tv_learn_reply_num.text = item.replies.size.toString() + ""
        }
        tvContent.text = item.commentContent
        tvdel.text = App.getInstance().getLoaclLanguage().learn_delete
        // Only comments flagged as mine show the delete label. Every other row hides it and frees
        // its space.
        if (item.mine) {
            tvdel.visibility = View.VISIBLE
        } else {
            tvdel.visibility = View.GONE
        }
        if (item.like) {
            mLikeImage.setImageResource(R.mipmap.ic_learn_like_pre)
        } else {
            mLikeImage.setImageResource(R.mipmap.ic_learn_like)
        }
        // The position is captured when the row is bound, and all three click lambdas below report
        // this value.
        val position = helper.adapterPosition


        //回复
        mLinearReply.setOnClickListener { listener?.onClick(position, "reply") }

        // The tap parses commentLike as an integer, flips the like flag and moves the count by
        // one. For example, "5" becomes "6" when the comment is liked and returns to "5" when it
        // is unliked. The change is written back to the item, so a later rebind shows the same
        // state.
        mLinearLike.setOnClickListener {
            var likeNum = item.commentLike.toInt()
            item.like = !item.like
            if (item.like) {
                item.commentLike = "${++likeNum}"
            } else {
                item.commentLike = "${--likeNum}"
            }
            tvLikeNum.text = item.commentLike
            if (item.like) {
                mLikeImage.setImageResource(R.mipmap.ic_learn_like_pre)
            } else {
                mLikeImage.setImageResource(R.mipmap.ic_learn_like)
            }
            // The listener is called only after the local toggle, so it can read the updated like
            // and commentLike fields from the item.
            listener?.onClick(position, "like")
        }

        //删除
        tvdel.setOnClickListener { v: View -> listener?.onClick(position, "delete") }
    }

    init {
        this.classify = classify
    }
}
