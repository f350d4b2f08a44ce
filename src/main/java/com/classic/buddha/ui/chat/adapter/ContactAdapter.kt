/*
 * Renders the contact list as lettered sections. Each row shows a friend's photo, nickname and
 * country; the first row of a group also shows the section letter, and the last row shows a friend
 * count. A row's section key is whatever ChatContact.getFriendUser returns for its nickname, and
 * getPositionForSection scans datas to find where each key first appears. Tapping a row opens
 * PersonDetailActivity directly, while the delete button is passed to the listener with the row
 * index.
 */
package com.classic.buddha.ui.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.chat.activity.PersonDetailActivity
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.utils.GlideUtils

import java.util.Locale

class ContactAdapter(data: List<ChatContact>) : BaseQuickAdapter<ChatContact, BaseViewHolder>(R.layout.item_contact_list, data) {
    private var datas: List<ChatContact> = ArrayList()
    private var listener: SimpleListener<*>? = null

    init {
        datas = data
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ChatContact) {
        val contactLayout: LinearLayout = helper.getView(R.id.mLinearContact)
        val catalogText: TextView = helper.getView(R.id.catalog)
        val photoImage: ImageView = helper.getView(R.id.img)
        val nickNameText: TextView = helper.getView(R.id.tv_name)
        val countText: TextView = helper.getView(R.id.contact_count)
        val contentText: TextView = helper.getView(R.id.tvContent)
        val line: View = helper.getView(R.id.divider)
        val deleText: TextView = helper.getView(R.id.btnDelete)
        // This index, the layout position minus one, is compared against positions in datas for
        // the section, count and delete checks.
        val position = helper.layoutPosition - 1

        line.visibility = View.VISIBLE

        val headImg = item.friendPhoto
        GlideUtils.loadCustomerViewHolder(mContext, headImg, photoImage)
        deleText.text = App.getInstance().getLoaclLanguage().chats_msg_delete

        contentText.text = item.friendCountry
        nickNameText.text = item.friendNick

        val catalog = item.getFriendUser(item.friendNick)

        // 每个分组的第一项显示分组字母
        if (position == getPositionForSection(catalog)) {

            catalogText.visibility = View.VISIBLE
            val sign = item.getFriendUser(item.friendNick)
            val handChar = sign.uppercase(Locale.getDefault())

            catalogText.text = handChar

        } else {
            catalogText.visibility = View.GONE
        }
        // The count appears only on the final entry: with 12 contacts, index 11 shows "12"
        // followed by the localized chats_friend_count text.
        if (position == datas.size - 1) {
            countText.visibility = View.VISIBLE
            countText.text = datas.size.toString() + App.getInstance().getLoaclLanguage().chats_friend_count
        } else {
            countText.visibility = View.GONE
        }

        contactLayout.setOnClickListener{
            // The uid and friendUid of the passed FriendUser are both set from friendUid; the
            // activity receives it as the serializable "Data" extra, with "ID" set to 1.
            val user:FriendUser = FriendUser()
            user.uid = item.friendUid
            user.friendUid = item.friendUid
            user.friendNick = item.friendNick
            user.friendPhoto = item.friendPhoto
            Router.newIntents(mContext).to(PersonDetailActivity::class.java)
                .putSerializable("Data", user)
                .putInt("ID", 1)
                .launch()
        }

        deleText.setOnClickListener{ view->
            listener?.onClick(position)
        }
    }

    /**
     * Returns the first index whose key equals catalog ignoring case, or -1 when none matches; it
     * runs one pass over datas per bind.
     */
    private fun getPositionForSection(catalog: String): Int {
        for (i in 0 until datas.size) {
            val sortStr: String = datas[i].getFriendUser(datas[i].friendNick)
            if (catalog.equals(sortStr, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }
}
