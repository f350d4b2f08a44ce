/*
 * Edits a group's members: the "add" type offers cached contacts who are not yet in the group, and
 * any other type offers the current members for removal. Tapping rows replaces `list` with the
 * selection and passes `list` and iv_logo to HelpUtils.getShow. On Done, the screen either sends
 * "000" straight away or waits for iv_logo's bitmap, saves it as a JPEG and passes it to the
 * presenter's uploadFile. uploadFile(String) writes an add or delete command with the member ids
 * to `channel`. The screen closes when a "USER_CHAT" event answers either command with msgType 1.
 */
package com.classic.buddha.ui.chat.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.classic.buddha.R
import com.classic.buddha.dao.DaoUtils
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.adapter.SelectGroupAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.FriendUserData
import com.classic.buddha.ui.chat.model.MsgModel
import com.classic.buddha.ui.chat.model.UserChatReq
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.normal.MsgTypeEnum
import com.classic.buddha.ui.chat.present.UpdateGroupAP
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.utils.SharePreferceUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.activity_select_group.*

import org.litepal.LitePal

/**
 * Редагування групи користувачів
 */
class UpdateGroupActivity : XActivity<UpdateGroupAP>(), View.OnClickListener {

    private var chatContacts: MutableList<ChatContact> = mutableListOf()
    private var mAdapter: SelectGroupAdapter? = null

    /**
     * This first holds the group members from the "ID" extra. After the first tap it holds the
     * adapter's selection, and that selection is what uploadFile sends.
     */
    private var list: List<ChatContact> = ArrayList()

    private var type: String? = ""

    /**
     * Comes from the "IDS" extra and is 0 when the extra is missing.
     */
    private var groupId = 0

    private val mHandler: Handler = Handler()

    /**
     * Rebuilt on each uploadFile call from the friendUids in `list`.
     */
    var groupList = mutableListOf<Int>()

    override fun getLayoutId(): Int {
        return R.layout.activity_select_group
    }

    override fun initData(savedInstanceState: Bundle?) {

        TintBar.fitTitleBar(this, null, true, 1)
        val idString = intent.getStringExtra("ID")
        if (!TextUtils.isEmpty(idString)) {
            val friendUserData = GsonUtils.getSingleBean(idString, FriendUserData::class.java)
            list  = friendUserData.list
        }
        type = intent.getStringExtra("TYPE")
        groupId = intent.getIntExtra("IDS", 0)
        if (!TextUtils.isEmpty(type)) {
            // In add mode, current members are filtered out of the cached contacts before the
            // adapter sees them. The server list then replaces the cached one in
            // getFriendListSuccess.
            if (type == "add") {
                chatContacts = DaoUtils.getChatContactList()
                isAddGroup()
                initAdapter()
                getP().getFriendList()
            } else {
                chatContacts.clear()
                chatContacts.addAll(list)
                initAdapter()

            }
        }

        ivBack.setOnClickListener(this)
        tvDone.setOnClickListener(this)
    }

    override fun newP(): UpdateGroupAP {
        return UpdateGroupAP()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.tvDone -> {
                // When mAdapter is null, the check passes and `list` still holds the intent
                // members.
                if (mAdapter != null && mAdapter!!.getSelectedFriends().isNullOrEmpty()) return
                // Equal sizes mean every shown row is selected. Then "000" is sent as the photo
                // with no image upload.
                if (chatContacts.size == list.size) {
                    uploadFile("000")

                } else {
                    showProgressDialog()
                    getImageViewAndUpload()

                }

            }

        }
    }

    private fun getImageViewAndUpload() {
        // Polls iv_logo every 1000 ms and keeps retrying with no limit while its drawable is null.
        // A drawable that is not a BitmapDrawable, or a missing file, only hides the progress
        // dialog.
        iv_logo.postDelayed({
            if (iv_logo.drawable == null) {
                getImageViewAndUpload()
            } else {
                val drawable = iv_logo.drawable
                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap

                    // 将 Bitmap 转换为 File
                    val file = bitmapToFile(bitmap)

                    if (file.exists()) getP().uploadFile(file) else hideProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }

        }, 1000)
    }

    private fun bitmapToFile(bitmap: Bitmap): File {
        // The same cache file is used on every call, so each new image overwrites the last. A
        // failed write deletes the file, and nothing is uploaded.
        val file = File(cacheDir, "temp_image.jpg")
        try {
            val fos = FileOutputStream(file)
            // A false result from compress is thrown as an IOException, so it goes through the
            // same delete path as a write error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                throw IOException("compress failed")
            }
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
        return file
    }
    fun uploadFile(data: String) {
        // An empty selection sends nothing.
        if (list.isNullOrEmpty()) {
            return
        } else {
           groupList.clear()
            // Example: a selection with uids [3, 8] gives groupUserIds [3, 8].
            list.forEach {
                groupList.add(it.friendUid)
            }
            val model = MsgModel<Any>()
            // Any type other than "add" sends the delete command.
            if (type == "add") {
                model.command =  CommandEnum.ADD_GROUP_PERSION.code

            } else {
                model.command =  CommandEnum.DELETE_GROUP_PERSION.code

            }

            model.msgType = MsgTypeEnum.REQUEST.code
            val req = UserChatReq()
            req.groupPhoto = data
            req.groupId = groupId

            // If channel is null, the request is built but never sent, and no error is raised.
            if (channel != null) {
                req.groupUserIds = groupList
                req.token =
                    SharePreferceUtils.getString("CHAT_TOKEN")

                model.data = req
                XLog.e("-----groupList群组>>>>>>" + GsonUtils.objectToString(model))

                channel.writeAndFlush(model)
            }
        }
    }

    private fun initAdapter() {
        mRecyclerView.layoutManager = GridLayoutManager(this, 1)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = SelectGroupAdapter(chatContacts)
        mRecyclerView.adapter = mAdapter

        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                when (type) {
                    "select" -> {

                        // getSelectedFriends replaces the member list. From here on, Done,
                        // isAddGroup and uploadFile all work on the selection.
                        list =  mAdapter!!.getSelectedFriends()
                        HelpUtils.getShow(context, iv_logo, list)

                        if (list.isNullOrEmpty()) {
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
        // This reads it.list, so an empty or null list leaves chatContacts empty without touching
        // the database or the adapter.
        if (!it.list.isNullOrEmpty()) {
           val rows = it.list
            chatContacts.addAll(rows)

            //存入数据库
            LitePal.deleteAll(
                ChatContact::class.java,
                "userId = ?",
                SharePreferceUtils.getInt("USER_ONLY_ID", 0).toString()
            )
            for (bean in chatContacts) {
                val contacts = ChatContact()
                contacts.userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0)
                contacts.friendUid = bean.friendUid
                contacts.friendNick = bean.friendNick
                contacts.friendPhoto = bean.friendPhoto
                contacts.friendLanguage = bean.friendLanguage
                contacts.save()

            }

            // The filter runs on the fresh server list, using whatever `list` holds at that
            // moment.
            isAddGroup()
            mAdapter!!.setNewData(chatContacts)

        }
    }

    private fun isAddGroup() {
        if (chatContacts.size == 0) return
        // Removal goes through the iterator so the loop does not hit a
        // ConcurrentModificationException. Example: contacts [1, 2, 3] with list [2] become [1,
        // 3].
        val iterator = chatContacts.iterator()
        while (iterator.hasNext()) {
            val contact = iterator.next()
            for (bean in list) {
                if (bean.friendUid == contact.friendUid) {
                    iterator.remove()
                    break
                }
            }


        }
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("USER_CHAT", eventBusModel.tag)) {
            val baseUserReq = GsonUtils.getSingleBean(eventBusModel.data, BaseUserReq::class.java)

            // Only the add and delete command replies with msgType 1 close the screen. Other
            // USER_CHAT events are ignored here after super handles them.
            if (baseUserReq.command == CommandEnum.ADD_GROUP_PERSION.code) {
                if (baseUserReq.msgType == 1) {
                    finish()
                }


            } else if (baseUserReq.command == CommandEnum.DELETE_GROUP_PERSION.code) {
                if (baseUserReq.msgType == 1) {
                    finish()
                }
            }

        }
    }

}
