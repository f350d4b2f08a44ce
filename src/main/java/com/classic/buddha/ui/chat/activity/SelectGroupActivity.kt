/*
 * Lets the user pick friends and returns the chosen set through an event bus event. A previous
 * selection can arrive as JSON in the "ID" extra and is kept in `list`. getFriendListSuccess fills
 * `chatContacts`, caches a copy in LitePal and ticks the contacts found in `list`. Each adapter
 * tap overwrites `list`, and Done posts it under the tag "SELECT_GROUP".
 */
package com.classic.buddha.ui.chat.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.adapter.SelectGroupAdapter
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.FriendUserData
import com.classic.buddha.ui.chat.present.SelectGroupAP
import com.classic.buddha.utils.SharePreferceUtils

import kotlinx.android.synthetic.main.activity_select_group.*

import org.litepal.LitePal

/**
 * група користувачів
 */
class SelectGroupActivity : XActivity<SelectGroupAP>(), View.OnClickListener {

    private var chatContacts: MutableList<ChatContact> = mutableListOf()
    private var chatContactsShow: MutableList<ChatContact> = mutableListOf()
    private var mAdapter: SelectGroupAdapter? = null

    /**
     * The current selection. It starts as the list from the "ID" extra, or empty, and is replaced
     * on every "select" callback.
     */
    private var list: MutableList<ChatContact>? = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_select_group
    }

    override fun initData(savedInstanceState: Bundle?) {

        TintBar.fitTitleBar(this, null, true, 1)

        val idString = intent.getStringExtra("ID")
        if (!TextUtils.isEmpty(idString)) {
            val friendUserData = GsonUtils.getSingleBean(idString, FriendUserData::class.java)
            list = friendUserData.list
        }

        tvDone.text = App.getInstance().loaclLanguage.global_done
        // getFriendListSuccess uses mAdapter with !!, so the adapter must exist before the fetch
        // starts. Here chatContacts is still empty, so the selectUpdateGroup call inside
        // initAdapter returns at once.
        initAdapter()
        getP().getFriendList()
        ivBack.setOnClickListener(this)
        tvDone.setOnClickListener(this)

    }

    override fun newP(): SelectGroupAP {
        return SelectGroupAP()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvDone -> {
                // With nothing selected, the tap does nothing and the screen stays open.
                if (list.isNullOrEmpty()) return
                val intent = FriendUserData()
                intent.list = list
                val model = EventBusModel().apply {
                    tag = "SELECT_GROUP"
                    // The selection travels as the JSON form of a FriendUserData whose list holds
                    // the chosen contacts.
                    data = GsonUtils.objectToString(intent)
                }
                EventBusUtils.sendEvent(model)
                finish()

            }

        }
    }

    private fun initAdapter() {
        selectUpdateGroup()
        mRecyclerView.layoutManager = GridLayoutManager(this, 1)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = SelectGroupAdapter(chatContacts)
        mRecyclerView.adapter = mAdapter

        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                when (type) {
                    "select" -> {
                        // toMutableList takes a copy, so later changes inside the adapter do not
                        // alter `list`.
                        list = mAdapter!!.getSelectedFriends().toMutableList()
                        if (list.isNullOrEmpty()) {
                            // Grey styling shows an empty selection. White on the theme background
                            // shows at least one chosen friend.
                            tvDone.setTextColor(Color.parseColor("#999999"))
                            tvDone.setBackgroundResource(R.drawable.bg_shape_d0d0d0_5)
                        } else {
                            tvDone.setTextColor(Color.parseColor("#ffffff"))
                            tvDone.setBackgroundResource(R.drawable.bg_shape_theme_5)
                        }

                    }

                }
            }

        })
    }

    fun getFriendListSuccess(it: FriendUserData) {
        chatContacts.clear()
        // If rows is null or empty, chatContacts is left empty and both the database write and the
        // adapter refresh are skipped.
        if (!it.rows.isNullOrEmpty()) {

            chatContacts.addAll(it.rows)

            //存入数据库
            LitePal.deleteAll(
                ChatContact::class.java,
                "userId = ?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
            )
            // The user's old cached rows are deleted first. Each friend is then saved as a new
            // ChatContact stamped with "USER_ONLY_ID" (0 if unset).
            for (bean in chatContacts) {
                val contacts = ChatContact()
                contacts.userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0)
                contacts.friendUid = bean.friendUid
                contacts.friendNick = bean.friendNick
                contacts.friendPhoto = bean.friendPhoto
                contacts.friendLanguage = bean.friendLanguage
                contacts.save()
            }
            selectUpdateGroup()
            mAdapter!!.setNewData(chatContacts)
        }
    }

    private fun selectUpdateGroup() {
        // mark contacts that are already in the selected list
        if (chatContacts.size == 0)
            return
        for (i in 0 until chatContacts.size) {
            val bean = chatContacts[i]
            // With no selection, the isSelect flags are left as they are rather than cleared.
            if (list.isNullOrEmpty())
                continue
            // Each contact ends true if any entry matches and false otherwise. With uids [5, 9],
            // contact 9 is set false at 5, then true at 9, and the loop breaks. Contact 7 is set
            // false twice.
            for (b in list!!) {
                if (b.friendUid == bean.friendUid) {
                    chatContacts[i].isSelect = true
                    break
                } else {
                    chatContacts[i].isSelect = false
                }
            }
        }
    }


}
