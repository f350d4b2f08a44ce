/*
 * Gives subclasses one shared layout and a showTabs call. showTabs fills the header, makes back
 * finish the screen, tags each fragment with its position and pages them under a sliding tab
 * strip. The subclasses shown call it from initData once the layout is set. Titles and fragments
 * pair by index.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.droidlover.xdroidmvp.base.XFragmentAdapter

import com.classic.buddha.R
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.flyco.tablayout.SlidingTabLayout

/**
 * A screen of lists, one tab each (layout_tab_pager). Each list reads its position, from "1", as
 * "TYPE" from its arguments.
 */
abstract class TabPagerActivity : XActivity<XAP>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_tab_pager
    }

    override fun newP(): XAP {
        return XAP()
    }

    protected fun showTabs(title: String, titles: List<String>, fragments: List<Fragment>) {
        findViewById<TextView>(R.id.tvHeadTitle).text = title
        findViewById<View>(R.id.ivHeadBack).setOnClickListener { finish() }
        for (i in fragments.indices) {
            val bundle = Bundle()
            // The first fragment gets "1" and the second "2". Setting arguments replaces any
            // bundle the fragment already had.
            bundle.putString("TYPE", (i + 1).toString())
            fragments[i].arguments = bundle
        }
        val viewPager = findViewById<ViewPager>(R.id.mViewPager)
        viewPager.adapter = XFragmentAdapter(supportFragmentManager, fragments, titles)
        // Keeps every page alive once created, so switching tabs never reloads a list.
        viewPager.offscreenPageLimit = fragments.size
        findViewById<SlidingTabLayout>(R.id.mTabLayout).setViewPager(viewPager, titles.toTypedArray())
    }
}
