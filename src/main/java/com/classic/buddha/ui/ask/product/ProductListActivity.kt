/*
 * Shows a product screen with four tabbed pages, each a DigitalProductFragment built for one
 * ProductTypeEnum value, held in a ViewPager2 that a TabLayout follows. init copies the keyword
 * and classify extras from the launching intent into the shared ProductViewModel before the pages
 * are created. It then builds the fragment list and adapter and attaches the tab mediator. Tab
 * titles come from App's localized text in the same order as the fragments. Tapping the search
 * text sends the search box contents to the visible page's refreshData when that page implements
 * IProductFragment.
 */
package com.classic.buddha.ui.ask.product

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.databinding.ActivityProductListBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.product.model.ProductTypeEnum
import com.classic.buddha.ui.ask.viewmodels.ProductViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 *  description : 商品列表
 */
class ProductListActivity : BaseActivity<ActivityProductListBinding, ProductViewModel>() {
    companion object {
        const val INTENT_KEYWORD = "INTENT_KEYWORD" //搜索关键词
        const val INTENT_CLASSIFY = "INTENT_Classify" // 商品分类
        const val INTENT_CATEGORY = "INTENT_Category" // 商品类别
    }

    /**
     * The adapter hands out these exact instances, so index i here is the page shown under tab
     * title i.
     */
    val fragmentList = mutableListOf<Fragment>()

    override fun init(savedInstanceState: Bundle?) {
        val ss = arrayOf(
            App.getInstance().loaclLanguage.ask_product_tab1,
            App.getInstance().loaclLanguage.ask_product_tab2,
            App.getInstance().loaclLanguage.ask_product_tab3,
            App.getInstance().loaclLanguage.ask_product_tab4
        )
        // The mediator reads titles by page position, so this list must keep the same length and
        // order as fragmentList or a tab will index past its end.
        val list = arrayListOf(*ss)
        mViewBind.layoutTitle.tvHeadTitle.text = App.getInstance().loaclLanguage.ask_product
        // A missing extra is stored as an empty string rather than null, for both the keyword and
        // the classify value.
        mViewModel.mKeyword = intent.getStringExtra(INTENT_KEYWORD) ?: ""
        mViewModel.mProductClassify = intent.getStringExtra(INTENT_CLASSIFY) ?: ""

        fragmentList.add(DigitalProductFragment.newInstance(ProductTypeEnum.BW_CODE.ordinal))
        fragmentList.add(DigitalProductFragment.newInstance(ProductTypeEnum.DIGITAL.ordinal))
        fragmentList.add(DigitalProductFragment.newInstance(ProductTypeEnum.ENTITY.ordinal))
        fragmentList.add(DigitalProductFragment.newInstance(ProductTypeEnum.SERVICE.ordinal))

        mViewBind.layoutSearch.tvSearch.text = App.getInstance().loaclLanguage.title_search
        mViewBind.layoutSearch.edSearch.hint =
            App.getInstance().loaclLanguage.global_input_placeholder
        // createFragment returns the prebuilt instance for each position instead of making a new
        // one.
        mViewBind.viewPager2.adapter = object : FragmentStateAdapter(this@ProductListActivity) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        mViewBind.viewPager2.setCurrentItem(0, false)

        // The mediator calls this lambda once per page, so four pages get four titles, each taken
        // from list by position.
        TabLayoutMediator(mViewBind.mTabLayout, mViewBind.viewPager2) { tab, position ->
            tab.text = list[position]
        }.attach()

        mViewBind.layoutSearch.tvSearch.setOnClickListener {
            val position = mViewBind.viewPager2.currentItem
            // FragmentStateAdapter tags each fragment it adds with "f" plus its item id, which
            // defaults to the position; for example, the third tab looks up "f2". If no fragment
            // has that tag, the list entry is used.
            val fragment = supportFragmentManager.findFragmentByTag("f$position") ?: fragmentList[position]
            if (fragment is IProductFragment) {
                fragment.refreshData(mViewBind.layoutSearch.edSearch.text.toString())
            }
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_product_list
    override fun createViewModel(): Class<ProductViewModel> = ProductViewModel::class.java
}
