/*
 * Drives a detail screen for one post, with an optional header showing the post and its media
 * followed by one row per comment. setHeadData stores the post and redraws; updateHeadView fills
 * the header from that stored post, while updateItem binds comments from the data list. Taps on a
 * comment's like icon and on the follow button go to itemOnClickListener. updateCommentLike
 * changes a comment's like count and flag before refreshing its row. The header uses either a
 * video player or an image banner, and video takes precedence.
 */
package com.classic.buddha.ui.ask.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemCommentBinding
import com.classic.buddha.databinding.LayoutNewDetailBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.model.MasterNewsDetailBean
import com.classic.buddha.ui.news.model.CommentBean
import com.classic.buddha.utils.GlideUtils
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils

class MasterNewsDetailAdapter : BaseRecycleViewAdapter<ItemCommentBinding, CommentBean>(),
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        private const val TAG = "NewsDetailAdapter";
    }

    /**
     * Null until setHeadData is called; the header binding and both media helpers do nothing while
     * it is null.
     */
    var newsDetail: MasterNewsDetailBean? = null
    fun setHeadData(data: MasterNewsDetailBean) {
        this.newsDetail = data
        notifyDataSetChanged()
    }

    override fun getViewDataBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCommentBinding {
        return ItemCommentBinding.inflate(inflater, parent, false);
    }

    /**
     * A like adds one to commentLike and an unlike subtracts one, so a count of 7 becomes 8 or 6;
     * the flag is then set to match.
     */
    fun updateCommentLike(position: Int, like: Boolean) {
        if (like) {
            mData[position].commentLike = mData[position].commentLike + 1
        } else {
            mData[position].commentLike = mData[position].commentLike - 1
        }
        mData[position].like = like

        // When a post is set and headViewLayoutId is non-zero, the header is treated as the first
        // row, so the comment at list index 2 is redrawn at adapter row 3.
        if (newsDetail != null && headViewLayoutId != 0) {

            notifyItemChanged(position + 1)
        } else {
            notifyItemChanged(position)
        }
    }


    override fun updateItem(holder: MyViewHolder, position: Int) {
        val bean = data[position]
        val binding = holder.binding
        GlideUtils.loadCustomerViewHolder(binding.root.context, bean.userPhoto, binding.ivHead)
        binding.tvName.text = bean.userNick
        binding.tvCountry.text = bean.userCountry
        binding.tvMsg.text = bean.commentContent
        binding.tvCommentLikeCount.text = bean.commentLike.toString()

        if (bean.like) {
            binding.ivCommentLike.setImageResource(R.mipmap.ic_like_pre)
        } else {
            binding.ivCommentLike.setImageResource(R.mipmap.ic_like)
        }

        holder.binding.ivCommentLike.setOnClickListener {
            itemOnClickListener?.onClick(position, bean, it)
        }
    }

    override fun updateHeadView(holder: BaseViewHolder, position: Int) {

        val headViewBinding = holder.baseBinding as LayoutNewDetailBinding
        val context = headViewBinding.root.context
        val d = newsDetail
        if (d != null) {
            GlideUtils.loadCustomerViewHolder(context, d.authorAvatar, headViewBinding.imageView)
            headViewBinding.tvName.text = d.author
            headViewBinding.tvTitle.text = d.title
            headViewBinding.tvTime.text = d.createTime
            headViewBinding.tvContent.text = d.content
            // Lifting the cap first lets the text lay out at full length, including on a recycled
            // view left at four lines, so lineCount in the posted block counts the whole content.
            headViewBinding.tvContent.maxLines = Int.MAX_VALUE
            // The posted block runs after layout, when lineCount is known. Up to four lines hides
            // the toggle. More than four clamps the text to four lines with an ending ellipsis and
            // shows the unfold label.
            headViewBinding.tvContent.post {
                if (headViewBinding.tvContent.lineCount <= 4) {
                    headViewBinding.tvExpand.visibility = View.GONE;
                } else {
                    headViewBinding.tvExpand.text = App.getInstance().getLoaclLanguage().global_unfold
                    headViewBinding.tvExpand.visibility = View.VISIBLE;
                    headViewBinding.tvContent.maxLines = 4;
                    headViewBinding.tvContent.ellipsize = TextUtils.TruncateAt.END;
                }
            }
            headViewBinding.linearContent.setOnClickListener {
                // The current maxLines serves as the toggle state: exactly 4 means folded, so a
                // tap expands the text and shows the fold label, while any other value folds it
                // back to four lines.
                if (headViewBinding.tvContent.maxLines == 4) {
                    headViewBinding.tvExpand.text = App.getInstance().getLoaclLanguage().global_fold
                    headViewBinding.tvContent.maxLines = Int.MAX_VALUE;
                    headViewBinding.tvContent.ellipsize = TextUtils.TruncateAt.END;
                } else {
                    headViewBinding.tvExpand.text = App.getInstance().getLoaclLanguage().global_unfold
                    headViewBinding.tvContent.maxLines = 4;
                }
            }

            headViewBinding.tvCommentTotal.text = App.getInstance().getLoaclLanguage().post_comment_count_tip + data.size

            // All three are hidden first so a rebound header keeps no media from an earlier post;
            // the branches below reveal at most one of them.
            headViewBinding.btnFollow.visibility = View.GONE;
            headViewBinding.player.visibility = View.GONE;
            headViewBinding.banner.visibility = View.GONE;

            // Images are shown only when videos is empty and images is not.
            if (TextUtils.isEmpty(d.videos)) {
                if (!TextUtils.isEmpty(d.images)) {
                    headViewBinding.banner.visibility = View.VISIBLE;
                    initImage(headViewBinding, holder, position)
                }
            } else {
                headViewBinding.player.visibility = View.VISIBLE;
                initPlayer(headViewBinding, holder, position)
            }

            headViewBinding.btnFollow.setOnClickListener {
                itemOnClickListener?.onClick(position, d, it)
            }
        }
    }

    private fun initPlayer(binding: LayoutNewDetailBinding, holder: BaseViewHolder, position: Int) {
        val d = newsDetail;
        if (d != null) {
            // Sets up the player with the stored post's videos, hides its back button, and tags it
            // with TAG and the header position; the video cover is loaded into a center-cropped
            // image used as the player's thumbnail.
            binding.player.setUpLazy(d.videos, true, null, null, "");
            binding.player.backButton.visibility = View.GONE;
            binding.player.playTag = TAG;
            binding.player.isLockLand = true;
            binding.player.playPosition = position;
            val imageView = ImageView(holder.itemView.context);
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP;
            GlideUtils.loadBannerRoundViewHolder(holder.itemView.context, d.videoCover, imageView)
            binding.player.setThumbImageView(imageView);
            binding.player.getThumbImageViewLayout().visibility = View.VISIBLE;
        }
    }

    private fun initImage(binding: LayoutNewDetailBinding, holder: BaseViewHolder, position: Int) {
        val d = newsDetail;
        if (d != null) {
            val images = d.images;
            if (images != null) {
                val split = images.split(",");
                if (split.isNotEmpty()) {
                    val layoutParams = binding.banner.layoutParams
                    // The height is a 16:9 box over the screen width, dividing first in integers,
                    // so a 1080-pixel screen gives 1080/16 = 67, times 9 = 603.
                    layoutParams.height = ScreenUtils.getScreenWidth(holder.itemView.context) / 16 * 9
                    binding.banner.layoutParams = layoutParams
                    // Each comma-separated entry becomes one banner page, marked by centered 6 dp
                    // circle indicators in the theme color.
                    binding.banner.setAdapter(MyBannerImageAdapter(split))
                        .setIndicator(CircleIndicator(binding.root.context))
                    binding.banner.setIndicatorSelectedColorRes(R.color.color_theme)
                    binding.banner.setIndicatorWidth(BannerUtils.dp2px(6f), BannerUtils.dp2px(6f))
                    binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    binding.banner.setIndicatorSpace(BannerUtils.dp2px(6f))
                    binding.banner.setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6f)))
                }
            }
        }
    }


    override fun onGlobalLayout() {

    }
}
