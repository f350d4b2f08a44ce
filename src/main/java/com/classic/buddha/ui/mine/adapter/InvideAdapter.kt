/*
 * Fills each item_invide row with an invited user's email and nickname, with no click handling in
 * convert. BaseQuickAdapter manages the rows from the constructor list.
 */
package com.classic.buddha.ui.mine.adapter

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.mine.model.BeInvitedUsersInfo

class InvideAdapter(data: List<BeInvitedUsersInfo>?) :
    BaseQuickAdapter<BeInvitedUsersInfo, BaseViewHolder>(R.layout.item_invide,  data) {
    private var listener: SimpleListener<*>? = null
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }


    /**
     * Both fields are set on every bind, so a recycled row shows the current user's values.
     */
    override fun convert(helper: BaseViewHolder, item: BeInvitedUsersInfo) {
        helper.setText(R.id.tv_email, item.userEmail)
        helper.setText(R.id.tvName, item.userNick)
    }


}
