/*
 * Confirms that a withdrawal application was sent. It sets the header, the two message texts and
 * the OK button from the localized strings. The back arrow and the OK button both close the
 * screen, and nothing else happens here.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP

class IncomeCashSuccessActivity : XActivity<XAP?>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_income_cash_success
    }

    /**
     * Returns null, so this screen has no presenter. The type parameter is nullable to allow that.
     */
    override fun newP(): XAP? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).setText(App.getInstance().getLoaclLanguage().income_cash)
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener { v: View? -> finish() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tvyour_application).text = App.getInstance().getLoaclLanguage().income_your_application
        findViewById<TextView>(R.id.income_we_will).text = App.getInstance().getLoaclLanguage().income_we_will
        findViewById<TextView>(R.id.tv_confirm).text = App.getInstance().getLoaclLanguage().learn_ok
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            // Tapping OK only finishes this activity and returns to the previous screen in the
            // back stack.
            R.id.tv_confirm -> finish()
        }
    }
}
