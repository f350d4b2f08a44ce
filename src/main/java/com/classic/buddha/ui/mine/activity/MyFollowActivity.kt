/*
 * Passes the follow title, two tab names and the friend and master list fragments to showTabs.
 * showTabs hands them TYPE "1" and "2" in that order.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle

import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.fragment.FragmentMyFollowFriend
import com.classic.buddha.ui.mine.fragment.FragmentMyFollowMaster

/**
 * The users and the masters I follow, one tab each.
 */
class MyFollowActivity : TabPagerActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        val language = App.getInstance().loaclLanguage
        showTabs(language.global_follow, listOf(language.me_favorite_friend, language.me_favorite_master),
            listOf(FragmentMyFollowFriend(), FragmentMyFollowMaster()))
    }
}
