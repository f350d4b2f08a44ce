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
import com.classic.buddha.ui.mine.fragment.FragmentMyCodeMerchant
import com.classic.buddha.ui.mine.fragment.FragmentMyCodePersonal
import com.flyco.tablayout.SlidingTabLayout

/**
 * My personal and merchant codes, one tab each.
 */
class MyWordCodeActivity : XActivity<XAP>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_tab_pager
    }

    override fun newP(): XAP {
        return XAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val language = App.getInstance().loaclLanguage
        findViewById<TextView>(R.id.tvHeadTitle).text = language.me_my_id_code
        findViewById<View>(R.id.ivHeadBack).setOnClickListener { finish() }

        val titles = mutableListOf(language.aigc_type_personal, language.aigc_type_company)
        val fragments = mutableListOf<Fragment>(FragmentMyCodePersonal(), FragmentMyCodeMerchant())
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
