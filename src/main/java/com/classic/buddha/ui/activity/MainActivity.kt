/*
 * Main tabbed screen that puts five fragments behind an EasyNavigationBar and handles startup
 * login and server parameters. On creation, initData calls appUserLogin, may run a tourist login
 * through the presenter, and then asks the presenter for parameters. The presenter answers in
 * getParamSuccess, which saves the non-empty share and help URLs to preferences and may show a
 * privacy popup. The bar itself is built once, from a global-layout listener, by mobile. mPosition
 * is shared by the tab listener, onResume and the event handler so that the selected tab survives
 * pauses.
 */
package com.classic.buddha.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.util.ActivityManager
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.CenterPrivacyPopupView
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.present.MainAP
import com.classic.buddha.ui.aibw.AIBWFragment
import com.classic.buddha.ui.ask.HomeFragment
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.chat.fragment.ChatFragment
import com.classic.buddha.ui.mine.fragment.MineFragment
import com.classic.buddha.ui.news.NewsHomeFragment
import com.classic.buddha.utils.SharePreferceUtils
import com.lxj.xpopup.XPopup
import com.next.easynavigation.view.EasyNavigationBar

class MainActivity : XActivity<MainAP>() {
    /**
     * Time in milliseconds of the last first back press; onKeyDown compares the current time
     * against it with a 1500 ms window.
     */
    private var exitTime: Long = 0
    /**
     * Index of the selected tab, in the same order as the fragments list (0 HomeFragment, 1
     * AIBWFragment, 2 MineFragment, 3 NewsHomeFragment, 4 ChatFragment); onResume selects it
     * again.
     */
    private var mPosition = 0

    private var type: String? = null
    /**
     * Position i here, in selectIcon, in the titles built in mobile and in fragments all describe
     * the same tab, so the five arrays must be kept in the same order.
     */
    private val normalIcon = intArrayOf(
        R.mipmap.ic_home_home,
        R.mipmap.ic_home_aibw,
        R.mipmap.ic_home_mine,
        R.mipmap.ic_home_learn,
        R.mipmap.ic_home_chat
    )

    private val selectIcon = intArrayOf(
        R.mipmap.ic_home_home_pre,
        R.mipmap.ic_home_aibw_pre,
        R.mipmap.ic_home_mine_pre,
        R.mipmap.ic_home_learn_pre,
        R.mipmap.ic_home_chat_pre
    )
    /**
     * Refilled from scratch in mobile, so building the bar again cannot duplicate tabs.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        // Window setup is done here as side effects, with no top padding and full-screen mode,
        // before the layout id is returned.
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        return R.layout.activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        appUserLogin()
        type = intent.getStringExtra("TYPE")
        if (!TextUtils.isEmpty(type)) {
            // Tourist login runs only when a non-empty TYPE extra was passed and no USER_TOKEN is
            // stored; the saved deviceID identifies the visitor.
            if (TextUtils.isEmpty(SharePreferceUtils.getString("USER_TOKEN"))) {
                val loginBean = LoginBean().apply {
                    userMark = SharePreferceUtils.getString("deviceID")
                    appType = "budda"
                }
                p.touristLogin(loginBean)
            }
        }
        // The result comes back through getParamSuccess.
        p.getParam()
        // Building the bar waits until it has been laid out; the listener then removes itself, so
        // mobile runs once per layout pass that fires it.
        findViewById<EasyNavigationBar>(R.id.navigationBar).viewTreeObserver.addOnGlobalLayoutListener(victim)
    }

    override fun newP(): MainAP {
        return MainAP()
    }

    /**
     * Paramindo成功回调
     * @param baseInfo
     */
    fun getParamSuccess(baseInfo: ParamInfoModel) {
        this.baseInfo = baseInfo
        // Each URL is written only when it is non-empty, so a null or empty value from the server
        // leaves the previously stored preference in place.
        if (!TextUtils.isEmpty(baseInfo.downloadApp)) {
            SharePreferceUtils.setString("downloadApp", baseInfo.downloadApp)
        }
        if (!TextUtils.isEmpty(baseInfo.helpCenter)) {
            SharePreferceUtils.setString("helpCenter", baseInfo.helpCenter)
        }
        if (!TextUtils.isEmpty(baseInfo.invitationRegister)) {
            SharePreferceUtils.setString("invitationRegister", baseInfo.invitationRegister)
        }
        if (!TextUtils.isEmpty(baseInfo.articleShare)) {
            SharePreferceUtils.setString("articleShare", baseInfo.articleShare)
        }
        if (!TextUtils.isEmpty(baseInfo.newsShare)) {
            SharePreferceUtils.setString("newsShare", baseInfo.newsShare)
        }
        if (!TextUtils.isEmpty(baseInfo.masterArticleShare)) {
            SharePreferceUtils.setString("masterArticleShare", baseInfo.masterArticleShare)
        }
        if (!TextUtils.isEmpty(baseInfo.bwcodePreviewShare)) {
            SharePreferceUtils.setString("bwcodePreviewShare", baseInfo.bwcodePreviewShare)
        }
        if (!TextUtils.isEmpty(baseInfo.wordShare)) {
            SharePreferceUtils.setString("wordShare", baseInfo.wordShare)
        }
        // The popup is shown whenever isFirstRun is unset or true, and back or outside taps cannot
        // dismiss it; it receives the privacy policy from the parameters.
        if (SharePreferceUtils.getBoolean("isFirstRun", true)) {
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(CenterPrivacyPopupView(this, baseInfo.privacyPolicy)).show()
        }
    }

    /**
     * Starts as an empty model so the field is non-null before any parameters arrive.
     */
    private var baseInfo: ParamInfoModel = ParamInfoModel()

    /**
     * 初始化底部导航栏及各页面
     */
    private fun mobile() {
        // Tab titles come from the app-wide localized language bean, in the same order as the icon
        // arrays.
        val ss = arrayOf(
            App.getInstance().loaclLanguage.nav_ask,
            App.getInstance().loaclLanguage.nav_aigc,
            App.getInstance().loaclLanguage.nav_me,
            App.getInstance().loaclLanguage.post_tab_news,
            App.getInstance().loaclLanguage.nav_chats
        )
        // Inflated without a parent because the navigation bar attaches it through addCustomView.
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.custom_add_view, null) //自定义View
        fragments.clear()
        fragments.add(HomeFragment())
        fragments.add(AIBWFragment())
        fragments.add(MineFragment())
        fragments.add(NewsHomeFragment())
        fragments.add(ChatFragment())
        val navigationBar: EasyNavigationBar = findViewById(R.id.navigationBar)
        navigationBar
            .titleItems(ss)
            .normalIconItems(normalIcon)
            .selectIconItems(selectIcon)
            .fragmentList(fragments)
            .tabTextSize(14)
            .tabTextTop(1)
            .normalTextColor(getColor(R.color.color_bfbfbf))  // 正常状态下的字体颜色。
            .selectTextColor(getColor(R.color.color_theme))  // 选中状态下的字体颜色
            .centerTextStr("")
            .centerLayoutRule(1)
            .centerAlignBottom(true)
            .centerIconSize(68)
            .centerLayoutHeight(68)
            .navigationHeight(70)
            .addCustomView(view)// 添加自定义View
            .fragmentManager(supportFragmentManager)
            .setOnTabClickListener(object : EasyNavigationBar.OnTabClickListener {
                // Records the tapped tab for onResume; only tab 0 is selected again explicitly
                // here.
                override fun onTabSelectEvent(view: View, position: Int): Boolean {
                    mPosition = position
                    if (mPosition == 0) {
                        navigationBar.selectTab(mPosition, true)
                    }
                    return false
                }

                override fun onTabReSelectEvent(view: View, position: Int): Boolean {
                    return false
                }
            }) // 设置点击事件
            .setOnCenterTabClickListener({ view ->
                return@setOnCenterTabClickListener false
            }).canScroll(false)//设置不可滑动
            .mode(0) //设置选中的模式
            .build();
    }

    /**
     * Double back press to exit: the first press with repeatCount 0 stores the time, and a second
     * press within 1500 ms exits. For example, presses at 10000 and 11200 ms are 1200 ms apart and
     * exit, while 10000 and 12000 are 2000 ms apart and only restart the window. Held-key repeats
     * fall through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.repeatCount == 0) {
                // 1.5秒内按两次结束程序
                if (System.currentTimeMillis() - exitTime > 1500) {
                    exitTime = System.currentTimeMillis()
                } else {
                    ActivityManager.getInstance().exitApp()
                }
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only the fragment at index 2 of the fragment manager's current list receives the result, not
     * index 2 of the fragments field; with fewer than three fragments nothing is forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (supportFragmentManager.fragments != null && supportFragmentManager.fragments
                .isNotEmpty()
        ) {
            val fragments = supportFragmentManager.fragments
            val mSize = fragments.size
            for (i in 0 until mSize) {
                if (i == 2) {
                    fragments[i].onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the last recorded tab whenever the screen returns.
        findViewById<EasyNavigationBar>(R.id.navigationBar).selectTab(mPosition, true)
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        // A word-code scan switches to tab 1 (AIBWFragment) and stores the index so that onResume
        // keeps it.
        if (TextUtils.equals("IS_WORD_CODE_SCAN", eventBusModel.tag)) {
            runOnUiThread {
                mPosition = 1
                findViewById<EasyNavigationBar>(R.id.navigationBar).selectTab(1, true)
            }
        } else if (TextUtils.equals("Login", eventBusModel.tag)) {
            // On a Login event, the channel is closed if it is present and appUserLogin runs
            // again.
            channel?.close()
            appUserLogin()
        } else if (TextUtils.equals("NEW_LOGIN", eventBusModel.tag)) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The channel is closed only when it is non-null.
        if (channel != null) {
            channel.closeFuture()
            channel.close()
        }
    }

    /**
     * One-shot layout listener that builds the navigation bar and then unregisters itself.
     */
    val victim: ViewTreeObserver.OnGlobalLayoutListener = object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            mobile()
            findViewById<EasyNavigationBar>(R.id.navigationBar).viewTreeObserver.removeOnGlobalLayoutListener(
                this
            )
        }
    }
}
