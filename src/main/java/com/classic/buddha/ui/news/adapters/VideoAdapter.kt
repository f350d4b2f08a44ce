/*
 * Binds video posts into rows showing the title, the author's country and nickname, the video
 * cover and the author avatar, and forwards row taps with the PostBean to the base adapter's
 * itemOnClickListener.
 */
package com.classic.buddha.ui.news.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemVideoBinding
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.utils.GlideUtils

/**
 * 视频页适配器
 */
class VideoAdapter : BaseRecycleViewAdapter<ItemVideoBinding,PostBean>(true){
    override fun getViewDataBinding(inflater: LayoutInflater, parent: ViewGroup)= ItemVideoBinding.inflate(inflater,parent,false)

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val bean = data[position] as PostBean
        holder.itemView.setOnClickListener {
            itemOnClickListener?.onClick(position,data[position],it)
        }
        holder.binding.tvTitle.setText(bean.postTitle)
        holder.binding.tvLocation.setText(bean.userCountry)
        holder.binding.tvUserName.setText(bean.userNick)
        // The cover always comes from postVideoCover; unlike the user detail rows, there is no
        // image or text fallback here.
        GlideUtils.loadBigViewCornerHolder(holder.itemView.context,bean.postVideoCover,holder.binding.ivVideoCover)
        GlideUtils.loadCustomerViewHolder(holder.itemView.context,bean.userPhoto,holder.binding.ivHead)
    }
}
