/*
 * Lets the user change their password. initData fills every label and hint from the localized
 * language object, prefills the email from stored preferences and sets up the header and confirm
 * button. When confirm is tapped, widgetClick checks that the three password fields are filled and
 * that the new and repeated entries match, then hashes the old and new passwords into an
 * EditPwdBean, shows a progress dialog and passes the bean to the presenter's editPwd.
 * editPwdSuccess closes the screen.
 */
package com.classic.buddha.ui.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.EditPwdBean
import com.classic.buddha.ui.user.present.FindPassWordAP
import com.classic.buddha.utils.SharePreferceUtils

import kotlinx.android.synthetic.main.activity_find_password.*

class FindPassWordActivity : XActivity<FindPassWordAP>(), View.OnClickListener {


    override fun initData(savedInstanceState: Bundle?) {
        // The screen is switched to full-screen with top padding turned off before any view is
        // filled in.
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        /*头部标题监听*/
        tvHeadTitle.text = App.getInstance().loaclLanguage.setting_change
        ivHeadBack.setOnClickListener { finish() }

        // Only the confirm button uses this activity as its listener, and widgetClick reacts only
        // to that id.
        tv_comfirm.setOnClickListener(this)
        // The email field shows the value saved under "userEmail" in shared preferences.
        ed_email.text = SharePreferceUtils.getString("userEmail")
        tvEmail.text = App.getInstance().loaclLanguage.registered_email
        registered_old_password.text = App.getInstance().loaclLanguage.registered_old_password
        ed_old_password.hint = App.getInstance().loaclLanguage.registered_send_old_password
        registered_new_password.text = App.getInstance().loaclLanguage.registered_new_password
        registered_renew_password.text = App.getInstance().loaclLanguage.registered_renew_password
        ed_confirm_password.hint = App.getInstance().loaclLanguage.registered_send_password_again
        tv_comfirm.text = App.getInstance().loaclLanguage.registered_comfirm
        ed_password.hint =  App.getInstance().loaclLanguage.registered_send_new_password

    }

    override fun newP(): FindPassWordAP {
        return FindPassWordAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_find_password
    }

    override fun widgetClick(v: View?) {
        if (v?.id == R.id.tv_comfirm) {
            // All three empty-field checks show the same message, and the first empty field ends
            // the click.
            if (TextUtils.isEmpty(ed_old_password.text.toString())) {
                ToastUtils.showMessage(this,App.getInstance().loaclLanguage.login_find_enter_password)
                return
            }
            if (TextUtils.isEmpty(ed_password.text.toString())) {
                ToastUtils.showMessage(this,App.getInstance().loaclLanguage.login_find_enter_password)
                return
            }
            if (TextUtils.isEmpty(ed_confirm_password.text.toString())) {
                ToastUtils.showMessage(this,App.getInstance().loaclLanguage.login_find_enter_password)
                return
            }
            // This is an exact string comparison, so entries that differ only by a trailing space
            // count as a mismatch and nothing is sent.
            if (ed_password.text.toString() == ed_confirm_password.text.toString()) {
                showProgressDialog()
                val bean = EditPwdBean()
                // passwords are sent as the upper-case MD5 of the salted input
                bean.oldPwd =
                    AppUtil.md5(ed_old_password.text.toString() + "123456").toUpperCase()
                bean.newPwd = AppUtil.md5(ed_password.text.toString() + "123456").toUpperCase()
                // The request goes to the presenter, and the progress dialog opened above is not
                // dismissed in this class.
                p.editPwd(bean)
            } else {
                ToastUtils.showMessage(this, App.getInstance().loaclLanguage.login_enter_password_twice)
            }
        }
    }

    // Only finishes the activity and does nothing else.
    fun editPwdSuccess() {
        finish()
    }


}
