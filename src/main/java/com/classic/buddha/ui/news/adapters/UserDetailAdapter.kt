/*
 * Drives a user's profile list: a header row describing the user, then one row per post.
 * setHeadData stores the profile and calls notifyDataSetChanged so that updateHeadView rebinds the
 * header from it; until then the header is left as its layout shows it. Post rows go through
 * updateItem, which takes a cover from the post's video or images or falls back to plain text.
 * Follow-button taps and post-row taps share the single itemOnClickListener, carrying the profile
 * or the PostBean.
 */
package com.classic.buddha.ui.news.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemPersionDataHeaderBinding
import com.classic.buddha.databinding.ItemUserNewsBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.UserDetailBean
import com.classic.buddha.utils.GlideUtils

/**
 * 大师用户动态的Adapter
 */
class UserDetailAdapter : BaseRecycleViewAdapter<ItemUserNewsBinding,PostBean>(){
    fun setHeadData(user: UserDetailBean) {
        mUserDetail = user
        notifyDataSetChanged()
    }
    /**
     * Read by updateHeadView on every header bind, and null until setHeadData is called.
     */
    protected var mUserDetail: UserDetailBean? = null
    override fun getViewDataBinding(inflater: LayoutInflater, parent: ViewGroup)= ItemUserNewsBinding.inflate(inflater,parent,false)

    override fun updateHeadView(holder: BaseViewHolder, position: Int) {
        val headChatBinding =
            holder.baseBinding as ItemPersionDataHeaderBinding
        if (mUserDetail != null) {
            // The button names the action: a followed user shows the unfollow text, otherwise the
            // follow text, both taken from the app's local language strings.
            if (mUserDetail!!.follow !!){
                headChatBinding.mPersionFollow.text = App.getInstance().loaclLanguage.global_unfollow
            }else{
                headChatBinding.mPersionFollow.text = App.getInstance().loaclLanguage.global_follow
            }
            GlideUtils.loadCustomerViewHolder(
                holder.itemView.context,
                mUserDetail!!.userPhoto,
                headChatBinding.mPersionImage
            )
            headChatBinding.mPersionName.text = mUserDetail!!.userNick
            headChatBinding.mPersionContent.text = mUserDetail!!.userIntroduce
            headChatBinding.tvLike.text = mUserDetail!!.likeCount.toString()
            headChatBinding.tvFollow.text = mUserDetail!!.followCount.toString()
            headChatBinding.tvLikeNum.text = App.getInstance().loaclLanguage.ask_master_likes
            headChatBinding.tvFollowNum.text = App.getInstance().loaclLanguage.ask_master_followers
            headChatBinding.mPersionFollow.setOnClickListener {
                // mUserDetail is read at tap time, so after a later setHeadData the click carries
                // the newest profile.
                itemOnClickListener?.onClick(position,mUserDetail!!,it)
            }
        }
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val bean = data[position] as PostBean
        holder.itemView.setOnClickListener {
            itemOnClickListener?.onClick(position,data[position],it)
        }
        holder.binding.tvTitle.setText(bean.postTitle)
        holder.binding.tvLocation.setText(bean.userCountry)
        holder.binding.tvUserName.setText(bean.userNick)
        // Reset to visible on each bind because a recycled holder may still be GONE from an
        // earlier text-only post.
        holder.binding.ivVideoCover.visibility = View.VISIBLE
        // A video counts only when both postVideo and postVideoCover are non-empty; a video
        // without a cover drops to the image check, and a post with neither shows its postContent
        // with the cover hidden.
        if (!TextUtils.isEmpty(bean.postVideo)&&!TextUtils.isEmpty(bean.postVideoCover)){

            GlideUtils.loadBigViewCornerHolder(holder.itemView.context,bean.postVideoCover,holder.binding.ivVideoCover)
            holder.binding.tvContent.setText("")
        }else {
            if (!TextUtils.isEmpty(bean.postImages)){
                // Only the first of the comma-separated image URLs becomes the cover.
                GlideUtils.loadBigViewCornerHolder(holder.itemView.context,bean.postImages.split(",")[0],holder.binding.ivVideoCover)
                holder.binding.tvContent.setText("")

            }else{

                holder.binding.tvContent.setText("")
                holder.binding.ivVideoCover.visibility = View.GONE
                holder.binding.tvContent.setText(bean.postContent)
            }
        }
        GlideUtils.loadCustomerViewHolder(holder.itemView.context,bean.userPhoto,holder.binding.ivHead)

    }


}
