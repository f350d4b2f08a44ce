/*
 * Resets a password in two steps within one layout: ll_one takes an email and requests a mail code
 * through the PassWordAP presenter p, and ll_two takes that code and the new password twice and
 * submits them. getMailCodeSuccess switches to ll_two and sets flag. While flag is set, the header
 * back button and the back key return to ll_one instead of closing. submitUserPwdSuccess closes
 * the screen, and the TYPE extra only picks the header title.
 */
package com.classic.buddha.ui.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.EditPwdBean
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.user.present.PassWordAP

/**
 * 重置密码页面
 */
class PassWordActivity : XActivity<PassWordAP>(), View.OnClickListener {
    /**
     * True while the code and new-password step is visible; it selects between stepping back and
     * closing.
     */
    private var flag: Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        val type = intent.getStringExtra("TYPE")
        // LoginActivity passes "1" from its forget link; a missing or other value shows the
        // account title and clears the email field.
        if (type == "1") {
            findViewById<TextView>(R.id.tvHeadTitle).text = App.getInstance().getLoaclLanguage().login_find
        } else {
            findViewById<TextView>(R.id.tvHeadTitle).text = App.getInstance().getLoaclLanguage().main_my_center
            findViewById<EditText>(R.id.ed_email).setText("")
        }
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener {
            if (flag) {
                findViewById<LinearLayout>(R.id.ll_two).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_one).visibility = View.VISIBLE
                flag = false
            } else {
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_comfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        findViewById<EditText>(R.id.ed_email).hint = App.getInstance().getLoaclLanguage().registered_email
        findViewById<TextView>(R.id.tv_comfirm).text = App.getInstance().getLoaclLanguage().registered_comfirm
        findViewById<EditText>(R.id.ed_code).hint = App.getInstance().getLoaclLanguage().registered_verification
        findViewById<EditText>(R.id.ed_password).hint = App.getInstance().getLoaclLanguage().registered_new_password
        findViewById<EditText>(R.id.ed_confirm_password).hint = App.getInstance().getLoaclLanguage().registered_confirm_password
        findViewById<TextView>(R.id.tv_ok).text = App.getInstance().getLoaclLanguage().registered_comfirm
    }

    override fun newP(): PassWordAP {
        return PassWordAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_password
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tv_comfirm -> {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_email).text.toString())) {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().getLoaclLanguage().login_find_enter_email
                    )
                    return
                }
                // The email travels in LoginBean.email, not userEmail as on the login screen.
                showProgressDialog()
                var loginBean = LoginBean()
                loginBean.email = findViewById<EditText>(R.id.ed_email).text.toString()
                p.getMailCode(loginBean)
            }
            R.id.tv_ok -> {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_code).text.toString())) {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().getLoaclLanguage().login_find_enter_code
                    )
                    return
                }
                // Only rejects when both fields are empty; with one filled, e.g. "" and "abc", the
                // equality check below fails and the mismatch message is shown instead.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_password).text.toString()) && TextUtils.isEmpty(
                        findViewById<EditText>(R.id.ed_confirm_password).text.toString()
                    )
                ) {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().getLoaclLanguage().login_find_enter_password
                    )
                    return
                }
                if (TextUtils.equals(findViewById<EditText>(R.id.ed_password).text.toString(), findViewById<EditText>(R.id.ed_confirm_password).text.toString())) {
                    showProgressDialog()
                    var editPwdBean = EditPwdBean()
                    // The email is read back from the hidden ll_one field, which keeps its text
                    // after the switch, so the code is submitted for the same address it was sent
                    // to.
                    editPwdBean.email = findViewById<EditText>(R.id.ed_email).text.toString()
                    editPwdBean.emailCode = findViewById<EditText>(R.id.ed_code).text.toString()
                    // Uses the same suffix, MD5 and uppercase recipe as LoginActivity, so the new
                    // password works there.
                    val userPassword =
                        AppUtil.md5(findViewById<EditText>(R.id.ed_password).text.toString() + "123456").toString().toUpperCase()
                    editPwdBean.userPassword = userPassword
                    p.submitUserPwd(editPwdBean)
                } else {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().getLoaclLanguage().login_enter_password_twice
                    )
                }
            }
        }

    }

    /**
     * Closes without resetting flag or fields, since the screen is discarded.
     */
    fun submitUserPwdSuccess() {
        finish()
    }

    /**
     * Moves to step two; flag must be set here so back navigation returns to the email step.
     */
    fun getMailCodeSuccess() {
        findViewById<LinearLayout>(R.id.ll_two).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_one).visibility = View.GONE
        flag = true

    }

    override fun onBackPressed() {
        // Step two goes back to step one without closing; only from step one does the key fall
        // through to the default handling and finish.
        if (flag) {
            findViewById<LinearLayout>(R.id.ll_two).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_one).visibility = View.VISIBLE
            flag = false

        } else {
            super.onBackPressed()
            finish()
        }
    }
}
