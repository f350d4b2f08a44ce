package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.droidlover.xdroidmvp.base.XFragmentAdapter

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.mine.fragment.FragmentMyFollowFriend
import com.classic.buddha.ui.mine.fragment.FragmentMyFollowMaster
import com.flyco.tablayout.SlidingTabLayout

/**
 * The users and the masters I follow, one tab each.
 */
class MyFollowActivity : XActivity<XAP>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_tab_pager
    }

    override fun newP(): XAP {
        return XAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val language = App.getInstance().loaclLanguage
        findViewById<TextView>(R.id.tvHeadTitle).text = language.global_follow
        findViewById<View>(R.id.ivHeadBack).setOnClickListener { finish() }

        val titles = mutableListOf(language.me_favorite_friend, language.me_favorite_master)
        val fragments = mutableListOf<Fragment>(FragmentMyFollowFriend(), FragmentMyFollowMaster())
        // Both lists read "TYPE" from their arguments.
        for (i in fragments.indices) {
            val bundle = Bundle()
            bundle.putString("TYPE", (i + 1).toString())
            fragments[i].arguments = bundle
        }
        val viewPager = findViewById<ViewPager>(R.id.mViewPager)
        viewPager.adapter = XFragmentAdapter(supportFragmentManager, fragments, titles)
        viewPager.offscreenPageLimit = fragments.size
        findViewById<SlidingTabLayout>(R.id.mTabLayout).setViewPager(viewPager, titles.toTypedArray())
    }
}
