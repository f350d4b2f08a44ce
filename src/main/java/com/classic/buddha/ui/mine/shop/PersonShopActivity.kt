/*
 * Personal shop screen with a welcome header, a search bar and a ViewPager2 whose only page is
 * ShopDigitalProductFragment. The header's right icon opens SelectProductTypeDialogFragment, and
 * any choice starts EditProductActivity for a result. A RESULT_OK return refreshes the current
 * page with an empty keyword. The search button passes the typed keyword to the selected page's
 * fragment through IShopProductView. fragmentList is shared by the pager adapter and
 * refreshFragmentData, so a tab position indexes it directly.
 */
package com.classic.buddha.ui.mine.shop

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.databinding.ActivityPersonShopBinding
import com.classic.buddha.dialog.IDialogOnClickListener
import com.classic.buddha.dialog.SelectProductTypeDialogFragment
import com.classic.buddha.global.App
import com.classic.buddha.utils.SharePreferceUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PersonShopActivity : BaseActivity<ActivityPersonShopBinding, PersonShopViewModel>() {

  companion object {
        /**
         * Matched in onActivityResult to refresh after the editor returns.
         */
        const val REQUEST_CODE_ADD = 101
  }


  /**
   * Filled once in initPagerFragment; the index equals the tab and page position.
   */
  internal val fragmentList: MutableList<Fragment> = ArrayList()
  /**
   * One dialog instance is reused every time the add icon is tapped.
   */
  val productTypeDialog = SelectProductTypeDialogFragment()
  override fun init(savedInstanceState: Bundle?) {
    //init ui
    val loaclLanguage = App.getInstance().loaclLanguage
    mViewBind.layoutTitle.ivHeadBack.setOnClickListener { finish() }
    mViewBind.layoutTitle.ivHeadRightImage.setImageResource(R.mipmap.ic_add_news)
    mViewBind.layoutTitle.tvHeadTitle.text = loaclLanguage.me_shop
    // The greeting appends the user name stored under "USER_NAME".
    mViewBind.tvWelcome.text =
      loaclLanguage.personal_shop_welcome_hello + " " + SharePreferceUtils.getString(
        "USER_NAME"
      )
    mViewBind.tvWelcomeSub.text = loaclLanguage.personal_shop_welcome
    mViewBind.layoutSearch.edSearch.hint = loaclLanguage.global_input_placeholder
    mViewBind.layoutSearch.tvSearch.text = loaclLanguage.lib_nav_search


    initPagerFragment()



  }

  private fun initPagerFragment() {
    // Each title gives one tab, so titleType must have as many entries as fragmentList.
    var titleType = ArrayList<String>()
    titleType.add( App.getInstance().getLoaclLanguage().ask_product_tab2)

    fragmentList.add(ShopDigitalProductFragment())
      val list: MutableList<String> = ArrayList()
      val data = Bundle()
      val size = titleType!!.size
      for (i in 0 until size) {
        list.add(titleType[i])
        findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab())
      }

      // Returns the stored fragment instances instead of creating new ones, so a search reaches
      // the fragment that is on screen.
      val adapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
          return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
          return fragmentList[position]
        }

      }
      mViewBind.viewPager2?.setAdapter(adapter)
      // Tab text is taken from titleType by position, with auto-refresh and smooth scroll both
      // off.
      TabLayoutMediator(
        mViewBind.mTabLayout!!,
        mViewBind.viewPager2!!,
        false,
        false
      ) { tab, position -> tab.text = titleType[position] }.attach()
      // The tab strip is hidden, yet its selected position still decides which fragment
      // refreshFragmentData targets.
      mViewBind.mTabLayout?.setVisibility(View.GONE)
  }

  override fun businessLogic(savedInstanceState: Bundle?) {


  }

  override fun initListener() {
    productTypeDialog.listener = object : IDialogOnClickListener {
      // The chosen position is ignored; every choice opens the editor without extras, which puts
      // it in create mode.
      override fun onClick(view: View, position: Int) {
        val intent = Intent(this@PersonShopActivity, EditProductActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_ADD)
      }

    }

    mViewBind.layoutTitle.ivHeadRightImage.setOnClickListener {
      productTypeDialog.show(supportFragmentManager,"")
    }

    mViewBind.layoutSearch.tvSearch.setOnClickListener {
      refreshFragmentData(mViewBind.layoutSearch.edSearch.text.toString())
    }
  }

  /**
   * Looks up the fragment at the selected tab position; a fragment that does not implement
   * IShopProductView is skipped.
   */
  fun refreshFragmentData(keyword:String) {
    val selectedTabPosition = mViewBind.mTabLayout?.getSelectedTabPosition()!!
    val fragment = fragmentList.get(selectedTabPosition)
    if (fragment is IShopProductView){
      (fragment as IShopProductView).searchData(keyword)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a RESULT_OK return for REQUEST_CODE_ADD refreshes, and it reruns the search with an
    // empty keyword.
    if (resultCode == RESULT_OK) {
      when (requestCode) {
        REQUEST_CODE_ADD ->{
            //do some refresh
          refreshFragmentData("")
        }
      }
    }
  }

  override fun createViewModel(): Class<PersonShopViewModel> = PersonShopViewModel::class.java
  override fun getLayoutId(): Int = R.layout.activity_person_shop
}
