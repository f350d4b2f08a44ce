/*
 * Sets the library header's title and back button, then pages three child fragments under a
 * sliding tab strip. Titles and fragments are paired by index, so the two lists must keep the same
 * length and order. The back button finishes the hosting activity instead of popping this
 * fragment.
 */
package com.classic.buddha.ui.library

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.droidlover.xdroidmvp.base.XFragmentAdapter
import cn.droidlover.xdroidmvp.mvp.XFragment

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.library.fragment.FragmentLibrary
import com.classic.buddha.ui.library.fragment.FragmentReading
import com.classic.buddha.ui.library.fragment.FragmentSearch
import com.classic.buddha.ui.library.present.BookFP
import com.flyco.tablayout.SlidingTabLayout

/**
 * The library: the bookshelf, the reading history and the bookshelf search, one tab each.
 */
class BookFragment : XFragment<BookFP>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_tab_pager
    }

    override fun newP(): BookFP {
        return BookFP()
    }

    /**
     * shouldPaddingTop is read by the XFragment base class.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // BookActivity already keeps its content below the status bar.
        shouldPaddingTop = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header and tab titles come from loaclLanguage, the app's current language strings.
        val language = App.getInstance().loaclLanguage
        view.findViewById<TextView>(R.id.tvHeadTitle).text = language.lib_title
        view.findViewById<View>(R.id.ivHeadBack).setOnClickListener { requireActivity().finish() }

        val titles = mutableListOf(language.lib_nav_library, language.lib_nav_reading, language.lib_nav_search)
        val fragments = mutableListOf<Fragment>(FragmentLibrary(), FragmentReading(), FragmentSearch())
        val viewPager = view.findViewById<ViewPager>(R.id.mViewPager)
        // The pages are nested in this fragment, so they use childFragmentManager.
        viewPager.adapter = XFragmentAdapter(childFragmentManager, fragments, titles)
        // A limit equal to the page count (3) keeps every page alive once created, so switching
        // tabs never rebuilds one.
        viewPager.offscreenPageLimit = fragments.size
        // The strip gets the same titles as the adapter, so tab labels and pages line up.
        view.findViewById<SlidingTabLayout>(R.id.mTabLayout).setViewPager(viewPager, titles.toTypedArray())
    }
}
