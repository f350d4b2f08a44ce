/*
 * Welcome entry screen that sets up a full-screen window, computes the device ID and then forwards
 * straight to SplashActivity, finishing itself. It reuses the splash layout and shows a tagline in
 * which the ampersands are rendered small.
 */
package com.classic.buddha.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView

import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.utils.DeviceIDUtils

class WelActivity : XActivity<XAP>() {
    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack(false)
        DeviceIDUtils.getUniquePsuedoID(context)
        // Called before the tagline is set, so the activity is already finishing while its text is
        // assigned.
        isFirst()
        val tvTips = findViewById<TextView>(R.id.tv_tips)
        // The fromHtml overload that takes flags exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvTips.text =
                Html.fromHtml("Buddha <small>&</small> World <small>&</small> You", 63)
        } else {
            tvTips.text =
                Html.fromHtml("Buddha <small>&</small> World <small>&</small> You")
        }
    }

    override fun newP(): XAP {
        return XAP()
    }

    private fun isFirst() {
        Router.newIntent(context).to(SplashActivity::class.java).launch()
        overridePendingTransition(
            R.anim.activity_slide_enter_in,
            R.anim.activity_slide_enter_out
        )
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }
}
