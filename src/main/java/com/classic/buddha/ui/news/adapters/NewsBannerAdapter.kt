/*
 * Feeds post cards into a Banner carousel: onCreateHolder inflates one card per page, and
 * onBindView fills the cover, author, title and time from each PostBean and hands card taps to the
 * optional listener.
 */
package com.classic.buddha.ui.news.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.classic.buddha.R
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.LayoutNewsTodayBinding
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class NewsBannerAdapter(val list: List<PostBean>) : BannerAdapter<PostBean, BannerViewHolder>(list) {
    var listener: IItemOnClickListener? = null
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = LayoutNewsTodayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The root's layout parameters are replaced with MATCH_PARENT in both directions so each
        // card fills the whole carousel page, whatever the layout file declares.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BannerViewHolder(binding)

    }

    override fun onBindView(holder: BannerViewHolder, data: PostBean, position: Int, size: Int) {

        if (!TextUtils.isEmpty(data.postImages)){
            // postImages holds a comma-separated list, and only its first entry becomes the cover;
            // for "a.jpg,b.jpg" that is "a.jpg".
            val imgUrl = data.postImages.split(",")[0]
            GlideUtils.loadBannerRoundViewHolder(holder.binding.root.context, imgUrl, holder.binding.ivImg)
        }else{
            holder.binding.ivImg.setImageResource(R.drawable.banner_default)
        }

        holder.binding.tvName.text = data.userNick
        holder.binding.tvTitle.text = data.postTitle
        holder.binding.tvTime.text = data.postTime
        GlideUtils.loadCustomerViewHolder(holder.binding.root.context, data.userPhoto, holder.binding.ivHead)

        holder.binding.cardView.setOnClickListener {
            // The tap passes the page position and the bound bean; with no listener set it does
            // nothing.
            listener?.onClick(position, data, it)
        }
    }
}
