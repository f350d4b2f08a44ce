/*
 * Sets up the news tab once its view exists. The search field and the publish button each start
 * their own activity through Router. Five child fragments become the pages of a ViewPager, and a
 * SlidingTabLayout is bound to that pager. All labels come from the app's current language
 * strings.
 */
package com.classic.buddha.ui.news

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.droidlover.xdroidmvp.base.XFragmentAdapter
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.flyco.tablayout.SlidingTabLayout

/**
 * The news tab: the feeds (follows, recommended, news, videos, moments) one tab each, with the
 * moments search and the publish entry above them.
 */
class NewsHomeFragment : XFragment<NewsFP>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_news_home
    }

    override fun newP(): NewsFP {
        return NewsFP()
    }

    /**
     * Left empty because all setup needs the inflated view, so it happens in onViewCreated.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every label on this screen is read from this one language object, so they all follow the
        // language the app has chosen.
        val language = App.getInstance().loaclLanguage
        val tvSearch = view.findViewById<TextView>(R.id.tvSearch)
        tvSearch.hint = language.post_search_placeholder
        tvSearch.setOnClickListener {
            Router.newIntent(context).to(SearchMomentsActivity::class.java).launch()
        }
        val tvPost = view.findViewById<TextView>(R.id.tvPost)
        tvPost.text = language.post_new
        tvPost.setOnClickListener {
            Router.newIntent(context).to(PostActivity::class.java).launch()
        }

        // The adapter pairs titles and fragments by index, so this list must stay the same length
        // and in the same order as fragments below.
        val titles = mutableListOf(
            language.post_tab_interest,
            language.post_tab_recommend,
            language.post_tab_news,
            language.post_tab_video,
            language.post_find
        )
        val fragments = mutableListOf<Fragment>(
            InterestFragment(),
            NewsRecommendFragment(),
            NewsFragment(),
            VideoListFragment(),
            FindFragment()
        )
        val viewPager = view.findViewById<ViewPager>(R.id.mViewPager)
        // childFragmentManager is used because the pages are nested inside this fragment.
        viewPager.adapter = XFragmentAdapter(childFragmentManager, fragments, titles)
        // A limit equal to the page count keeps all five pages alive, so switching tabs does not
        // rebuild them.
        viewPager.offscreenPageLimit = fragments.size
        view.findViewById<SlidingTabLayout>(R.id.mTabLayout).setViewPager(viewPager, titles.toTypedArray())
    }
}
