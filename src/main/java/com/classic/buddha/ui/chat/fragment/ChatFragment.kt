/*
 * Shows the chat screen as three swipeable pages (personal chats, group chats and contacts) tied
 * to a tab strip, plus an add menu opened from the header's right image. getLayoutId sets
 * full-screen styling with a black status bar, and onViewCreated sets up the header. loadData then
 * builds the tab titles from the app's localized language object and creates the three child
 * fragments in matching order. Choosing a tab moves the pager to that page, and picking an entry
 * in the drop-down popup launches group creation or search through Router.
 */
package com.classic.buddha.ui.chat.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.base.XFragmentAdapter
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router

import com.classic.buddha.R
import com.classic.buddha.dialog.ChatPopupWindow
import com.classic.buddha.global.App
import com.classic.buddha.ui.chat.activity.ChatSearchActivity
import com.classic.buddha.ui.chat.activity.CreateGroupActivity
import com.classic.buddha.ui.chat.model.TabEntityBean
import com.classic.buddha.ui.chat.present.ChatFP
import com.classic.buddha.utils.ScreenUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.fragment_chat.*

/**
 * 聊天
 */
class ChatFragment : XFragment<ChatFP>(), View.OnClickListener {

    var adapter: XFragmentAdapter? = null
    // Child pages in the same order as the tab titles, so tab index i shows fragment i.
    private val fragmentList = mutableListOf<Fragment>()

    // 不需要添加状态栏高度
    override fun getLayoutId(): Int {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(context)
        setStatusBlack()
        return R.layout.fragment_chat
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself listens for clicks on the header's right image.
        ivHeadRightImage.setOnClickListener(this)
        // Hides the back arrow and shows the add icon on the right.
        ivHeadBack.visibility = View.GONE
        ivHeadRightImage.setImageResource(R.mipmap.ic_chat_add)
    }

    override fun loadData() {
        super.loadData()
        // The pager and tabs are filled only here, not when the view is created.
        initPagerFragment()
    }

    override fun newP(): ChatFP {
        return ChatFP()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.ivHeadRightImage -> {
                // Only the right header image is handled, and clicks on other views are ignored.
                ivAddChatPopupWindow(ivHeadRightImage)
            }
        }
    }

    private fun ivAddChatPopupWindow(view: View) {
        val addPopupWindow = ChatPopupWindow(context)
        // Anchors the popup below the header image, with no horizontal shift and a vertical offset
        // of 10 pixels.
        PopupWindowCompat.showAsDropDown(addPopupWindow, view, 0, 10, Gravity.BOTTOM)
        addPopupWindow.setOnSimpleListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                super.onClick()
                // Popup position 2 opens group creation and 1 opens the search screen; any other
                // position, such as 0, does nothing.
                when (position) {
                    2 -> {
                        Router.newIntent(context).to(CreateGroupActivity::class.java).launch()
                    }
                    1 -> {//添加好友
                        Router.newIntent(context).to(ChatSearchActivity::class.java).launch()
                    }
                }
            }
        })
    }

    private fun initPagerFragment() {
        // Index 0 is the personal title, 1 the group title and 2 the contacts title, matching the
        // order of fragmentList.
        val language = App.getInstance().loaclLanguage
        //标题
        val tabNameList = mutableListOf<String>()
        tabNameList.add(language.chats_nav_personal)
        tabNameList.add(language.chats_nav_group)
        tabNameList.add(language.chats_nav_contacts)

        val tabEntityBeanList = ArrayList<CustomTabEntity>()

        for (i in tabNameList.indices) {
            tabEntityBeanList.add(TabEntityBean(tabNameList[i]))
        }
        fragmentList.add(ChatPersionFragment())
        fragmentList.add(ChatGroupFragment())
        fragmentList.add(ContactFragment())

        if (tabEntityBeanList.isNotEmpty()) {
            mTabLayout.setTabData(tabEntityBeanList)
            adapter = XFragmentAdapter(childFragmentManager, fragmentList)
            mViewPager.setAdapter(adapter)
            // With three pages, a limit of 2 keeps every page alive. From page 0, pages 1 and 2
            // are both within two steps, so switching tabs does not rebuild any child fragment.
            mViewPager.offscreenPageLimit = 2
        }
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab selection drives the pager and also marks the tab as current.
                mViewPager.setCurrentItem(position)
                mTabLayout.currentTab = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        eventBusModel.run {
            if (TextUtils.equals("Login", tag)) {

            }
        }
    }

    companion object {
        /**
         * Returns a new instance with no arguments.
         */
        fun newInstance(): ChatFragment {
            return ChatFragment()
        }
    }

}
