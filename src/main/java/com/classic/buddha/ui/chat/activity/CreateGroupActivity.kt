/*
 * Runs a screen that builds a group chat from chosen contacts, gets a photo for it, and sends a
 * create request. Members come back from SelectGroupActivity as a "SELECT_GROUP" event and replace
 * modelList. groupList mirrors modelList plus one blank ChatContact at the end, and that list
 * feeds a four-column grid. Pressing create waits until iv_logo has a drawable, writes it to a
 * JPEG in the cache and hands the file to the presenter's uploadFile. uploadFile(data) takes a
 * photo string and writes a CREATE_GROUP request to the channel. A matching "USER_CHAT" reply
 * saves the group through DaoUtils and closes the screen.
 */
package com.classic.buddha.ui.chat.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.TintBar
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.dao.DaoUtils
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.adapter.CreateGroupAdapter
import com.classic.buddha.ui.chat.model.BaseUserReq
import com.classic.buddha.ui.chat.model.ChatContact
import com.classic.buddha.ui.chat.model.FriendUserData
import com.classic.buddha.ui.chat.model.MsgModel
import com.classic.buddha.ui.chat.model.UserChatReq
import com.classic.buddha.ui.chat.normal.CommandEnum
import com.classic.buddha.ui.chat.normal.MsgTypeEnum
import com.classic.buddha.ui.chat.present.CreateGroupAP
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.utils.SharePreferceUtils

import kotlinx.android.synthetic.main.activity_create_group.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class CreateGroupActivity : XActivity<CreateGroupAP>(), View.OnClickListener {

    private val mHandler = Handler()
    private var mAdapter: CreateGroupAdapter? = null
    /**
     * Holds what the adapter shows: every selected member, then one blank ChatContact in the last
     * slot.
     */
    private val groupList: MutableList<ChatContact> = ArrayList()
    /**
     * Holds only the selected members, with no blank entry.
     */
    private val modelList: MutableList<ChatContact> = ArrayList()
    /**
     * Scratch list of friendUid values, cleared and refilled on each uploadFile call.
     */
    var list: MutableList<Int> = ArrayList()

    override fun newP(): CreateGroupAP {
        return CreateGroupAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_group
    }

    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)
        uiTitle.setBackImageVisiale(true)
        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageView(R.mipmap.ic_back_black)
        uiTitle.setOnBackImageClickListener { onBackPressed() }
        initAdapter()
        tvCreate.setOnClickListener { v: View? ->
            if (groupList.size > 1) {
                showProgressDialog()
                getImageViewAndUpload()
            } else {
                ToastUtils.showMessage(
                    context,
                    App.getInstance().loaclLanguage.chats_group_member_empty
                )
            }
        }
        ed_search.hint =
            App.getInstance().loaclLanguage.chats_group_name_palceholder
        tvCreate.text = App.getInstance().loaclLanguage.chats_group_create
        mTvCreateGrouo.text =
            App.getInstance().loaclLanguage.chats_create_group_title
    }

    private fun initAdapter() {
        // modelList is still empty here, so the grid starts with just the blank entry.
        groupList.addAll(modelList)
        val contact = ChatContact()
        groupList.add(contact)
        mRecyclerView.layoutManager = GridLayoutManager(this, 4)
        val itemAnimator = mRecyclerView.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = CreateGroupAdapter(groupList)
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(
                position: Int,
                type: String
            ) {
                val item = mAdapter!!.getItem(position)
                // "add" opens the picker and passes the current members, serialized as
                // FriendUserData JSON, under the key "ID".
                if (type == "add") {
                    if (item != null) {
                        val data = FriendUserData()
                        data.list = modelList
                        Router.newIntents(context)
                            .to(SelectGroupActivity::class.java)
                        .putString(
                            "ID",
                            GsonUtils.objectToString(data))
                            .launch()
                    }
                } else if (type == "close") {
                    if (item != null) {
                        // Removal depends on ChatContact equality, then groupList is rebuilt with
                        // a fresh blank tail so that entry stays last. For example, members [A, B]
                        // shown as [A, B, blank] become [B, blank] after A is closed.
                        modelList.remove(item)
                        HelpUtils.getShow(context, iv_logo, modelList)
                        val contact = ChatContact()
                        groupList.clear()
                        groupList.addAll(modelList)
                        groupList.add(contact)
                        runOnUiThread { mAdapter!!.setNewData(groupList) }
                    }
                }
            }
        })
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("USER_CHAT", eventBusModel.tag)) {
            val data = eventBusModel.data
            updateMsg(data)
        } else if (TextUtils.equals("SELECT_GROUP", eventBusModel.tag)) {
            val data = eventBusModel.data
            val fromJson = GsonUtils.getSingleBean(
                data,
                FriendUserData::class.java
            )
            // list is a non-null type, so only mAdapter decides this branch, and fromJson!! throws
            // if the event data does not parse.
            if (mAdapter != null && list != null) {
                HelpUtils.getShow(context, iv_logo, fromJson!!.list)
                // The returned list replaces the selection outright rather than merging with it.
                modelList.clear()
                val list = fromJson.list
                modelList.addAll(list)
                val contact = ChatContact()
                groupList.clear()
                groupList.addAll(modelList)
                groupList.add(contact)
                runOnUiThread { mAdapter!!.setNewData(groupList) }
            }
        }
    }

    /**
     * 上传头像
     */
    private fun getImageViewAndUpload() {
        // Re-posts itself every 1000 ms while iv_logo has no drawable, with no retry limit.
        iv_logo.postDelayed({
            if (iv_logo.drawable == null) {
                getImageViewAndUpload()
                return@postDelayed
            }
            val drawable = iv_logo.drawable
            // A drawable that is not a BitmapDrawable ends the progress dialog without any upload.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                //bitmap转文件
                val file = bitmapToFile(bitmap)
                // bitmapToFile deletes the file when writing fails, so exists() tells success from
                // failure.
                if (file.exists()) p.uploadFile(file) else hideProgressDialog()
            } else {
                hideProgressDialog()
            }
        }, 1000)
    }

    private fun bitmapToFile(bitmap: Bitmap): File {
        //定义File路径和文件名
        val file = File(cacheDir, "temp_image.jpg")
        var out: OutputStream? = null //io流
        try {
            out = FileOutputStream(file)
            // compress returns false when it cannot encode, and that is turned into an IOException
            // so the catch below handles both failures the same way.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) { //bitmap转化文件
                throw IOException("compress failed")
            }
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
            // Deleting the partial file makes the caller's exists() check return false.
            file.delete()
        }
        return file
    }

    fun uploadFile(data: String) {
        // The group name comes from ed_search after trimming. A blank name shows a toast and sends
        // nothing.
        val groupName = ed_search.text.toString().trim()
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showMessage(
                context,
                App.getInstance().loaclLanguage.chats_tip_input_group_name
            )
            return
        }
        // With no selected members, nothing is sent.
        if (modelList.size == 0) return
        list.clear()
        for (model in modelList) {
            list.add(model.friendUid)
        }
        val model: MsgModel<UserChatReq> = MsgModel()
        model.command = CommandEnum.CREATE_GROUP.code
        model.msgType = MsgTypeEnum.REQUEST.code
        val req = UserChatReq()
        req.groupName = groupName
        req.groupPhoto = data
        // When channel is null, the request is built but never written.
        if (channel != null) {
            req.groupUserIds = list
            req.token = SharePreferceUtils.getString("CHAT_TOKEN")
            model.data = req
            channel.writeAndFlush(model)
        }
    }

    private fun updateMsg(mJsonMsg: String) {
        val baseResp = GsonUtils.getSingleBean(
            mJsonMsg,
            BaseUserReq::class.java
        )
        // baseResp!! throws if the message does not parse as BaseUserReq.
        val data = baseResp!!.data
        // Only a CREATE_GROUP reply with msgType 1 acts here, and every other message on this tag
        // is ignored.
        if (baseResp.command == CommandEnum.CREATE_GROUP.code && baseResp.msgType == 1
        ) {
            runOnUiThread {
                ToastUtils.showMessage(
                    context,
                    context.getString(R.string.registered_success)
                )
                // Stores the reply's data as a local chat group before the screen closes.
                DaoUtils.createChatGroup(data)
                finish()
            }
        }
    }
}
