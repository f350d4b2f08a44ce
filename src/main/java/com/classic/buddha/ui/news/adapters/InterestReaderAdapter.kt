/*
 * Lists followed users from mData as rows showing a nickname and an avatar. Only the avatar is
 * clickable, and a tap reports the row position and the FollowInfo to itemOnClickListener.
 */
package com.classic.buddha.ui.news.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemInterestReaderBinding
import com.classic.buddha.ui.mine.model.FollowInfo
import com.classic.buddha.utils.GlideUtils

class InterestReaderAdapter : BaseRecycleViewAdapter<ItemInterestReaderBinding, FollowInfo>() {
    override fun getViewDataBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInterestReaderBinding {
        return ItemInterestReaderBinding.inflate(inflater, parent, false)
    }


    /**
     * The row count follows mData directly.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun updateItem(holder: MyViewHolder, position: Int) {
        val info = mData[position]
        holder.binding.apply {
            tvNickName.text = info.userNick
            GlideUtils.loadCustomerViewHolder(holder.itemView.context,info.userPhoto,ivUserHead)
            // The listener sits on the avatar, not on the row root, so taps elsewhere on the row
            // report nothing.
            ivUserHead.setOnClickListener {
                itemOnClickListener?.onClick(position,info,it)
            }
        }
    }


}
