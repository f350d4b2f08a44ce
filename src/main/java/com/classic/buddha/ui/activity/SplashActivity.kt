/*
 * Splash screen that loads the localized strings, logs in if needed and then routes onward.
 * initData(savedInstanceState) sets up the window, computes the device ID and asks the presenter
 * for the language. The success and failure callbacks both reach the private initData, which goes
 * straight to the delayed routing when IS_LOGIN is set and otherwise runs a tourist login whose
 * success callback does the same. Routing runs 2600 ms later and opens MainActivity or
 * IdentitySelectionActivity, then finishes.
 */
package com.classic.buddha.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import cn.droidlover.xdroidmvp.BaseApplication
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.LocalLanguageBean
import com.classic.buddha.present.SplashAP
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.user.IdentitySelectionActivity
import com.classic.buddha.utils.DeviceIDUtils
import com.classic.buddha.utils.SharePreferceUtils

/**
 * desc : 闪屏页
 */
class SplashActivity : XActivity<SplashAP>() {
    private val mHandler = Handler()
    /**
     * Within this class it is only ever false, so getLanguageLocalSuccess always continues into
     * initData.
     */
    private var isUpdateLanguage = false
    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack(false)
        DeviceIDUtils.getUniquePsuedoID(context)
        isUpdateLanguage = false
        p.getLanguageLocal()
    }

    override fun newP(): SplashAP {
        return SplashAP()
    }

    private fun initData() {
        // VOICEPACK is reset to 1 on every launch.
        SharePreferceUtils.saveInt("VOICEPACK", 1)
        if (SharePreferceUtils.getBoolean("IS_LOGIN", false)) {
            initHeader()
        } else {
            val bean = LoginBean()
            p.touristLogin(bean)
        }
    }

    fun touristLoginSuccess() {
        initHeader()
    }

    private fun initHeader() {
        // The 2600 ms delay runs on mHandler, whose callbacks onDestroy clears so that a finished
        // splash cannot launch the next screen.
        mHandler.postDelayed({ isFirst() }, 2600)
    }

    private fun isFirst() {
        // A stored userRole means identity was already chosen, so the main screen opens; otherwise
        // identity selection opens.
        if (!TextUtils.isEmpty(SharePreferceUtils.getString("userRole"))) {
            Router.newIntent(context).to(MainActivity::class.java).launch()
        } else {
            Router.newIntent(context).to(IdentitySelectionActivity::class.java).launch()
        }
        overridePendingTransition(
            R.anim.activity_slide_enter_in,
            R.anim.activity_slide_enter_out
        )
        finish()
    }

    fun getLanguageLocalSuccess(languageBean: LocalLanguageBean) {
        // The language code is taken from the saved language setting, defaulting to empty, before
        // the bean is saved and shared through App.
        languageBean.languageCode =
            SharedPref.getInstance(BaseApplication.getInstance()).getString("language", "")
        languageBean.save()
        App.getInstance().loaclLanguage = languageBean
        if (!isUpdateLanguage) {
            initData()
        }
    }

    /**
     * A failed language load still continues the login and routing flow.
     */
    fun getLanguageLocalFail() {
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
