/*
 * Shows a post's detail page as one list: an optional head view built from a PostDetailBean,
 * followed by comment rows from the base adapter's data. setHeadData stores the post and rebinds
 * everything, updateHeadView fills the author, text, follow button and either a video player or an
 * image banner, and updateItem binds each CommentBean. Avatar, follow, delete and like taps all go
 * to the shared itemOnClickListener, and updateCommentLike changes a comment's like state locally
 * and refreshes its row.
 */
package com.classic.buddha.ui.news.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.droidlover.xdroidmvp.log.XLog
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemCommentBinding
import com.classic.buddha.databinding.LayoutNewDetailBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.news.model.CommentBean
import com.classic.buddha.ui.news.model.PostDetailBean
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.youth.banner.indicator.CircleIndicator

class NewsDetailAdapter : BaseRecycleViewAdapter<ItemCommentBinding, CommentBean>() {
    /**
     * Post shown in the head view; while it is null, updateHeadView leaves the header views as
     * they are.
     */
    var newsDetail: PostDetailBean? = null

    companion object {
        private const val TAG = "NewsDetailAdapter"
    }

    fun setHeadData(data: PostDetailBean) {
        newsDetail = data
        notifyDataSetChanged()
    }

    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemCommentBinding {
        return ItemCommentBinding.inflate(inflater, parent, false)
    }


    /**
     * 点赞和取消
     */
    fun updateCommentLike(position: Int, like: Boolean) {
        // Only the local bean changes: the count moves by one in the direction of like, and the
        // flag is set to match.
        if (like) {
            mData[position].commentLike += 1
        } else {
            mData[position].commentLike -= 1
        }
        mData[position].like = like
        // With a head view present, comment i sits at adapter position i + 1, so comment 0 is
        // refreshed at position 1; without a header it is refreshed at i.
        if (newsDetail != null && headViewLayoutId != 0) {
            notifyItemChanged(position + 1)
        } else {
            notifyItemChanged(position)
        }
    }


    override fun updateItem(
        holder: MyViewHolder,
        position: Int
    ) {
        val bean = data[position]
        holder.binding.apply {
            GlideUtils.loadCustomerViewHolder(root.context, bean.userPhoto, ivHead)
            tvName.text = bean.userNick
            tvCountry.text = bean.userCountry
            tvMsg.text = bean.commentContent
            tvCommentLikeCount.text = bean.commentLike.toString()
            if (bean.like) {
                //点赞了，或者需要点赞
                ivCommentLike.setImageResource(R.mipmap.ic_like_pre)
            } else {
                ivCommentLike.setImageResource(R.mipmap.ic_like)
            }

            // Only the user's own comments get a delete label; other rows clear the text so that a
            // recycled row does not keep an old label.
            if (bean.mine) {
                holder.binding.tvDelete.text =
                    App.getInstance().getLoaclLanguage().learn_delete
            } else {
                holder.binding.tvDelete.text = ""
            }

            // Delete and like share one debounced handler, and the listener tells them apart by
            // the view passed as the third argument.
            ClickUtils.applyGlobalDebouncing(
                arrayOf<View>(tvDelete, ivCommentLike)
            ) {
                LogUtils.d("点击了多少次")
                itemOnClickListener?.onClick(position, bean, it)
            }
        }
    }

    override fun updateHeadView(
        holder: BaseViewHolder,
        position: Int
    ) {
        val baseBinding = holder.baseBinding as LayoutNewDetailBinding
        newsDetail?.let {
            baseBinding.apply {
                GlideUtils.loadCustomerViewHolder(root.context, it.userPhoto, imageView)
                imageView.setOnClickListener { v ->
                    itemOnClickListener?.onClick(position, it.userId, v)
                }
                tvName.text = it.userNick
                tvTitle.text = it.postTitle
                tvTime.text = it.createTime
                tvAddress.text = it.userCountry
                tvContent.text = it.postContent
                // The line limit is lifted first, so the lineCount read in the posted block counts
                // the full text rather than an earlier four-line cap.
                tvContent.maxLines = Int.MAX_VALUE
                // The total is the number of comment rows in data; 12 comments append 12 to the
                // localized prefix.
                tvCommentTotal.text =
                    App.getInstance().getLoaclLanguage().post_comment_count_tip + data.size
                // lineCount is only known after layout, hence post; text longer than four lines is
                // collapsed to four with an ellipsis, and the unfold label is shown.
                tvContent.post {
                    if (tvContent.lineCount > 4) {
                        tvExpand.text =
                            App.getInstance().getLoaclLanguage().global_unfold
                        tvExpand.visibility = View.VISIBLE
                        tvContent.maxLines = 4
                        tvContent.ellipsize = TextUtils.TruncateAt.END
                    } else {
                        tvExpand.visibility = View.GONE
                    }
                }
                //点击展开和隐藏
                linearContent.setOnClickListener {
                    // maxLines equal to 4 marks the collapsed state, so each tap switches between
                    // four lines and no limit.
                    if (tvContent.maxLines == 4) {
                        //当前收起，点击展开
                        tvExpand.text =
                            App.getInstance().getLoaclLanguage().global_fold
                        tvContent.maxLines = Int.MAX_VALUE
                        tvContent.ellipsize = TextUtils.TruncateAt.END
                    } else {
                        //隐藏
                        tvExpand.text =
                            App.getInstance().getLoaclLanguage().global_unfold
                        tvContent.maxLines = 4
                    }
                }

                //关注，未关注，隐藏关注按钮
                val idSwitch = SharePreferceUtils.getString("USER_ID")
                // The post's own author, compared against the USER_ID stored in preferences, gets
                // no follow button; INVISIBLE keeps the button's space in the layout.
                if (it.userId == idSwitch) {
                    //隐藏
                    btnFollow.visibility = View.INVISIBLE
                } else {
                    btnFollow.visibility = View.VISIBLE
                    XLog.d("是否关注了---" + it.attention)
                    if (it.attention) {
                        btnFollow.text =
                            App.getInstance().getLoaclLanguage().global_unfollow
                    } else {
                        btnFollow.text = App.getInstance().getLoaclLanguage().global_follow
                    }
                }
                btnFollow.setOnClickListener { v ->
                    itemOnClickListener?.onClick(position, it, v)
                }


                //视频隐藏，图片隐藏，
                baseBinding.player.visibility = View.GONE
                baseBinding.banner.visibility = View.GONE

                // Both media views start hidden so a rebind never shows stale media; a video takes
                // precedence over images, and a post with neither shows no media.
                if (TextUtils.isEmpty(it.postVideo)) {
                    if (!TextUtils.isEmpty(it.postImages)) {
                        baseBinding.banner.visibility = View.VISIBLE
                        initImage(baseBinding, holder, position)
                    }
                } else {
                    baseBinding.player.visibility = View.VISIBLE
                    initPlayer(baseBinding, holder, position)
                }
            }
        }
    }

    /**
     * Sets up the player lazily for the post's video, tags it with this adapter's TAG and the head
     * position, and uses a center-cropped view loaded with the video cover as its thumbnail; it
     * then sets the follow label the same way updateHeadView does.
     */
    fun initPlayer(
        binding: LayoutNewDetailBinding,
        holder: BaseViewHolder,
        position: Int
    ) {
        newsDetail?.let {
            binding.player.setUpLazy(it.postVideo, true, null, null, "")
            binding.player.backButton.visibility = View.GONE
            binding.player.setPlayTag(TAG)
            binding.player.setLockLand(true)
            binding.player.setPlayPosition(position)
            val imageView = ImageView(holder.itemView.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.loadBannerRoundViewHolder(
                holder.itemView.context,
                it.postVideoCover,
                imageView
            )
            binding.player.setThumbImageView(imageView)
            binding.player.thumbImageViewLayout.visibility = View.VISIBLE
            if (it.attention) {
                binding.btnFollow.text =
                    App.getInstance().getLoaclLanguage().global_unfollow
            } else {
                binding.btnFollow.text =
                    App.getInstance().getLoaclLanguage().global_follow
            }
        }
    }

    /**
     * postImages is split on commas, and the resulting URL list becomes the banner's pages with a
     * CircleIndicator; for "a,b,c" the banner gets three pages.
     */
    fun initImage(
        binding: LayoutNewDetailBinding,
        holder: BaseViewHolder,
        position: Int
    ) {
        XLog.d("图片列表 = ${newsDetail?.postImages}")
        newsDetail?.let {
            val images = it.postImages?.split(",")
            if (images != null && images.isNotEmpty()) {
                binding.banner.setAdapter(MyBannerImageAdapter(images))
                    .setIndicator(CircleIndicator(binding.root.context))
            }
        }
    }

}
