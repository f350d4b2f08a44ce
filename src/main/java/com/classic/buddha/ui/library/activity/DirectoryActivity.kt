/*
 * Shows a catalog screen with three tabs (recommend, featured, all), each page given the "ID"
 * string from the launching intent, plus a button that opens a member-creation screen for
 * logged-in users. initData sets up the header and, only when "ID" is present, calls initTab.
 * initTab builds the fragments and titles in matching order, wires the adapter, tab strip and page
 * listener, and schedules updateWordScanALL once after 500 ms. The page listener keeps mPosition
 * current, and updateWordScanALL reads mPosition, isWordScan and content to decide whether to post
 * a single event.
 */
package com.classic.buddha.ui.library.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.droidlover.xdroidmvp.base.XFragmentAdapter
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.library.fragment.FragmentAll
import com.classic.buddha.ui.library.fragment.FragmentFeatured
import com.classic.buddha.ui.library.fragment.FragmentRecommend
import com.classic.buddha.ui.library.present.DirectoryAP
import com.classic.buddha.ui.third.CreateMemberActivity
import com.classic.buddha.utils.DetailLoadUtils
import com.classic.buddha.view.RecyclerTabLayout
import kotlinx.android.synthetic.main.activity_directory.*

class DirectoryActivity : XActivity<DirectoryAP>(), View.OnClickListener {
    // Text carried by the "IS_WORD_CODE_IN" event; it is public and is reset to an empty string
    // once the event is sent.
    var content: String? = null
    // Gate for updateWordScanALL; it is reset to false after sending, so one setting of it yields
    // at most one event.
    private var isWordScan = false
    private var mAdapter: XFragmentAdapter? = null
    // Holds 0..2, written only by onPageSelected; initTab also uses it as the starting tab, where
    // it is still 0 on the first build.
    private var mPosition: Int = 0     //当前第几个页面
    private val titles = mutableListOf<String>()
    private val mFragments = mutableListOf<Fragment>()

    override fun newP(): DirectoryAP {
        return DirectoryAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().loaclLanguage.learn_catalog
        ivHeadBack.setOnClickListener { finish() }

        // Without "ID" no tabs or adapter are built, but the buy button still gets its click
        // listener below.
        val id: String? = intent.getStringExtra("ID")

        id?.let {
            initTab(it)
        }
        tvBuy.setOnClickListener(this)
    }


    // A no-argument Handler binds to the looper of the thread that builds the activity, which is
    // the main thread.
    private val mHandler = Handler()

    //词语表更新逻辑
    private fun updateWordScanALL() {
        // All three must hold: the flag is set, content is non-empty, and the "all" page (index 2)
        // is selected; with mPosition 0 at the delayed check, nothing is sent and the flag stays
        // set.
        if (isWordScan && !TextUtils.isEmpty(content) && mPosition == 2) {
            var event = EventBusModel()
            event.tag = "IS_WORD_CODE_IN"
            event.data = content
            EventBusUtils.sendEvent(event)
            // Clearing both fields makes a second call a no-op until they are set again.
            content = ""
            isWordScan = false
        }
    }


    private fun initTab(id: String) {
        // Clearing first keeps a repeated call from adding a second set of pages and titles.
        mFragments.clear()
        titles.clear()
        // Titles and fragments are appended in the same order, so index i of each list describes
        // tab i.
        for (i in 0..2) {
            when (i) {
                0 -> {
                    titles.add(App.getInstance().loaclLanguage.learn_recommend)
                    val fr = FragmentRecommend()
                    var bundle = Bundle()
                    bundle.putString("ID", id)
                    fr.arguments = bundle
                    mFragments.add(fr)
                }
                1 -> {
                    titles.add(App.getInstance().loaclLanguage.learn_featured)
                    val fr1 = FragmentFeatured()
                    var bundle = Bundle()
                    bundle.putString("ID", id)
                    fr1.arguments = bundle

                    mFragments.add(fr1)
                }
                2 -> {
                    titles.add(App.getInstance().loaclLanguage.learn_all)
                    val fr2 = FragmentAll()

                    var bundle = Bundle()
                    bundle.putString("ID", id)
                    fr2.arguments = bundle

                    mFragments.add(fr2)
                }
            }

        }
        mAdapter = XFragmentAdapter(supportFragmentManager, mFragments, titles)
        viewPager.adapter = mAdapter
        // Keeps all three pages alive off screen, so switching tabs does not rebuild them.
        viewPager.offscreenPageLimit = mFragments.size
        recyclerTabLayout.setIndicatorHeight(0)
        recyclerTabLayout.setUpWithViewPager(viewPager)
        recyclerTabLayout.setCurrentItem(mPosition, true)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                this@DirectoryActivity.mPosition = position
            }
        })

        tvBuy.text = App.getInstance().loaclLanguage.learn_update
        tvBuy.setTextColor(Color.parseColor("#ffffff"))
        tvBuy.background = context!!.getDrawable(R.drawable.bg_shape_theme_24)
        // The event check runs once, half a second after setup; later page changes only update
        // mPosition and never trigger it.
        mHandler.postDelayed({ updateWordScanALL() }, 500)
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tvBuy -> {
                // Navigation happens only when checkIsLogin returns true; otherwise the click does
                // nothing here.
                if (DetailLoadUtils.getInstance().checkIsLogin(context)) {
                    Router.newIntent(context).to(CreateMemberActivity::class.java).launch()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_directory
    }

}
