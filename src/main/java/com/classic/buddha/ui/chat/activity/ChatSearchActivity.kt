/*
 * Lets the user look up other users by account text and lists the matching FriendUser results. The
 * keyboard action and the search button both trim the input into keywords, then show a progress
 * dialog and ask the presenter to search, but only when the text is not empty. The presenter
 * returns results through userSearchSuccess, which replaces the adapter data and switches the
 * no-data view. Tapping an item with click type "detail" opens PersonDetailActivity with "ID" 0
 * and the FriendUser under "Data".
 */
package com.classic.buddha.ui.chat.activity

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.TintBar
import cn.droidlover.xdroidmvp.view.UITitleBackView

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.chat.adapter.ChatSearchAdapter
import com.classic.buddha.ui.chat.model.FriendUser
import com.classic.buddha.ui.chat.present.ChatSearchAP

import java.util.ArrayList

class ChatSearchActivity: XActivity<ChatSearchAP>(), View.OnClickListener {

    /**
     * Holds the last trimmed input, written by both search triggers and read by userSearch.
     */
    private var keywords = ""
    /**
     * Only the adapter's starting data; later results go through setNewData, not this field.
     */
    private var modelList: List<FriendUser> = ArrayList<FriendUser>()
    private  var mAdapter: ChatSearchAdapter?=null
    override fun initData(savedInstanceState: Bundle?) {

        TintBar.fitTitleBar(this, null, true, 1)
        findViewById<UITitleBackView>(R.id.uiTitle).setTitleText(App.getInstance().getLoaclLanguage().chats_add_friend)
        findViewById<UITitleBackView>(R.id.uiTitle).setBackImageVisiale(true)
        findViewById<UITitleBackView>(R.id.uiTitle).setRightContentVisbile(false)
        findViewById<UITitleBackView>(R.id.uiTitle).setBackImageView(R.mipmap.ic_back_black)
        findViewById<UITitleBackView>(R.id.uiTitle).setOnBackImageClickListener({
            onBackPressed()
        })
        initAdapter()

        findViewById<TextView>(R.id.mTvData).text = App.getInstance().getLoaclLanguage().global_no_data

        findViewById<TextView>(R.id.tvSearch).text = App.getInstance().getLoaclLanguage().title_search

        findViewById<EditText>(R.id.ed_search).inputType =  InputType.TYPE_CLASS_TEXT

        findViewById<EditText>(R.id.ed_search).isSingleLine = true
        findViewById<EditText>(R.id.ed_search).hint = App.getInstance().getLoaclLanguage().chats_add_friend_input_account_placeholder

        // Fires for any editor action id, not only search. Returning false leaves the event
        // unconsumed, so the default action handling still runs.
        findViewById<EditText>(R.id.ed_search).setOnEditorActionListener { v, actionId, event ->
            keywords = findViewById<EditText>(R.id.ed_search).getText().toString().trim()
            if (!TextUtils.isEmpty(keywords)) {
                showProgressDialog()
                userSearch()
            }

            false
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener({
            keywords = findViewById<EditText>(R.id.ed_search).getText().toString().trim()
            if (!TextUtils.isEmpty(keywords)) {
                showProgressDialog()
                userSearch()
            }
        })

    }


    /**
     * Repeats the emptiness check that both callers already make, so the presenter never receives
     * blank keywords.
     */
    private fun userSearch() {
        if (!TextUtils.isEmpty(keywords))
            getP().userSearch(keywords)
    }

    override fun newP(): ChatSearchAP {
        return ChatSearchAP()
    }

    /**
     * No view ids are handled, so clicks routed here do nothing.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {

        }
    }


    /**
     * A one-span GridLayoutManager lays the items out as a single column. Turning off change
     * animations stops items from cross-fading when their data is updated.
     */
    private fun initAdapter() {
        // 初始化Adapter

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(this, 1)
        (findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations=false
        mAdapter = ChatSearchAdapter(modelList,1)

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter

        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                when (type) {
                    "detail" ->
                        mAdapter!!.getItem(position)?.let {

                            Router.newIntents(context).to(PersonDetailActivity::class.java).putInt("ID", 0).putSerializable("Data", it).launch()

                        }

                }
            }
        })
    }

    /**
     * An empty list hides the items and shows the no-data layout, while three results, for
     * example, hide it. Before any search has run, this method has not been called, so the no-data
     * view keeps its layout default.
     */
    fun userSearchSuccess(list: List<FriendUser>) {
        mAdapter!!.setNewData(list)
        if (list.isNullOrEmpty().not()) {
            findViewById<RelativeLayout>(R.id.mlinearNoData).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.mlinearNoData).visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_search
    }
}
