/*
 * Binds post search results into rows of the news-today layout, one PostBean per row: a thumbnail
 * from the post's first image or a default banner, the author's avatar and nickname, the title and
 * the post time. The base adapter supplies data, the holder and itemOnClickListener;
 * getViewDataBinding creates each row's binding and updateItem fills it on every bind.
 */
package com.classic.buddha.ui.news.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.classic.buddha.R
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.LayoutNewsTodayBinding
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.utils.GlideUtils

class SearchMomentsAdapter : BaseRecycleViewAdapter<LayoutNewsTodayBinding, PostBean>(){
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    )= LayoutNewsTodayBinding.inflate(inflater,parent,false)

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val bean = data[position] as PostBean
        // A post without images shows the default banner, as the news banner does.
        if (!TextUtils.isEmpty(bean.postImages)){
            // postImages holds comma-separated URLs and only the first is shown, so "a.jpg,b.jpg"
            // loads a.jpg.
            GlideUtils.loadBannerRoundViewHolder(holder.binding.root.context,bean.postImages.split(",")[0],holder.binding.ivImg)
        }else{
            holder.binding.ivImg.setImageResource(R.drawable.banner_default)
        }
        GlideUtils.loadCustomerViewHolder(holder.binding.root.context,bean.userPhoto,holder.binding.ivHead)
        holder.binding.tvName.setText(bean.userNick)
        holder.binding.tvTitle.setText(bean.postTitle)
        holder.binding.tvTime.setText(bean.postTime)
        holder.itemView.setOnClickListener {
            itemOnClickListener?.onClick(position,data[position],it)
        }
    }
}
