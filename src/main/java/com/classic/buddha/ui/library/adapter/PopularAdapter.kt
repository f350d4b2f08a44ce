/*
 * Binds DirectoryLearnInfo items as course cards with a title, an optional description and a free
 * label, and gates opening a card by its isFree value. Tapping the image shows the blurb in a
 * centered dialog. Tapping the card either reports the position with the tag "detail" to the
 * listener or stops at the login or membership checks. The context must be an Activity for the
 * blurb dialog.
 */
package com.classic.buddha.ui.library.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.dialog.UICenterBlurbDialog
import com.classic.buddha.global.App
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.utils.DetailLoadUtils
import com.classic.buddha.utils.SharePreferceUtils

/**
 * Description: 图文展示 <br></br>
 */

class PopularAdapter(data: List<DirectoryLearnInfo>,private var classify: Int)
    : BaseQuickAdapter<DirectoryLearnInfo, BaseViewHolder>(R.layout.item_learn_popular, data) {

    private var listener: SimpleListener<*>? = null
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: DirectoryLearnInfo) {
        val mRelativeflag = helper.getView<RelativeLayout>(R.id.mRelativeLearn)
        val ivPopular = helper.getView<ImageView>(R.id.ivPopular)
        val tv_state = helper.getView<TextView>(R.id.tv_state)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_Decription = helper.getView<TextView>(R.id.tv_Decription)
        tv_title.text = item.directoryName
        // A null or empty blurb hides the description view so recycled rows don't show stale text.
        if (!TextUtils.isEmpty(item.blurb)) {
            tv_Decription.visibility = View.VISIBLE
            tv_Decription.text = item.blurb
        } else {
            tv_Decription.visibility = View.GONE
        }
        // Only isFree 0 shows the free label; all other values blank it.
        if (item.isFree == 0) {
            tv_state.text = App.getInstance().loaclLanguage.learn_free
        } else {
            tv_state.text = ""
        }
        val adapterPosition = helper.adapterPosition
        // The dialog is built only when a blurb exists, so image taps on cards without one do
        // nothing.
        ivPopular.setOnClickListener {
            //简介
            if (!TextUtils.isEmpty(item.blurb)) {
                val dialog = UICenterBlurbDialog(mContext as Activity)
                dialog.setFormationData(item.blurb)
                dialog.show()
            }
        }
        mRelativeflag.setOnClickListener {
            val isFree = item.isFree
            // isFree 1 needs a logged-in user whose stored user_IsMember flag is 1; a non-member
            // gets the popup from showPopupView instead, and a failed login check ends without a
            // callback. Any other isFree value opens directly.
            if (isFree == 1) {
                val flag = DetailLoadUtils.getInstance().checkIsLogin(mContext)
                if (flag) {
                    // 判断一下是否是vip会员
                    val ismember = SharePreferceUtils.getInt("user_IsMember", 0)
                    if (ismember == 1) {
                        listener?.onClick(adapterPosition,"detail")
                    } else {
                        DetailLoadUtils.getInstance().showPopupView(mContext)
                    }
                }
            } else {
                listener?.onClick(adapterPosition, "detail")
            }
        }
    }

}
