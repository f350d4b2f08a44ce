/*
 * Drives the account settings screen: it shows the stored email, opens a password-change popup and
 * asks for confirmation before logging out. The popup's listener builds an EditPwdBean for the
 * presenter's editPwd, and the logout dialog's confirm button shows progress and calls loginOut.
 * Results come back through editPwdSuccess, which just closes the screen, and loginOutSuccess,
 * which posts a Login event and returns to MainActivity.
 */
package com.classic.buddha.ui.user

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.CenterPasswordPopupView
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.EditPwdBean
import com.classic.buddha.ui.activity.MainActivity
import com.classic.buddha.ui.user.present.UserSettingAP
import com.classic.buddha.utils.SharePreferceUtils
import com.lxj.xpopup.XPopup

/**
 * 设置页面
 */
class UserSettingActivity:XActivity<UserSettingAP>(),View.OnClickListener{

    override fun newP(): UserSettingAP? {
        return UserSettingAP()
    }


    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).text = App.getInstance().getLoaclLanguage().main_my_center
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_password).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        // The email comes from shared preferences under userEmail, not from a server call.
        findViewById<TextView>(R.id.tv_email).text =  SharePreferceUtils.getString("userEmail")
        findViewById<TextView>(R.id.tvEmail).text = App.getInstance().getLoaclLanguage().registered_email
        findViewById<TextView>(R.id.tv_ok).text = App.getInstance().getLoaclLanguage().setting_logout
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tv_ok -> deleteLogOutDialog()
            R.id.tv_password -> {
                // The popup has no shadow background, and back presses and outside taps leave it
                // open.
                val or = CenterPasswordPopupView(context)
                val dialog = XPopup.Builder(this)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(or)
                dialog.show()
                // The listener is attached after show(); of the three strings only the first two
                // are used, as the old and the new password.
                or.setOnSimpleListener(object : SimpleListener<String>(){
                    override fun onClick(p1: String, p2: String, p3: String) {
                        super.onClick()
                        val model = EditPwdBean()
                        model.oldPwd = p1
                        model.newPwd = p2
                        p.editPwd(model)
                    }
                })
            }
        }
    }

    /**
     * Created on the first logout tap and reused afterwards, so its texts and listener are set
     * once.
     */
    private var confirmDialog: UIButtonPopDialog? = null
    private fun deleteLogOutDialog() {
        if (confirmDialog == null) {
            confirmDialog = UIButtonPopDialog(context)
            confirmDialog!!.setMessage(App.getInstance().getLoaclLanguage().mine_logout_confirm)
            confirmDialog!!.setConfirm(App.getInstance().getLoaclLanguage().setting_out)
            confirmDialog!!.setCancel(App.getInstance().getLoaclLanguage().mine_cancel)
            confirmDialog!!.setSimpleListener(object : SimpleListener<Int>() {
                override fun onClick(type: String) {
                    // Only type "2" starts logout; other types do nothing here.
                    if ("2" == type) {
                        showProgressDialog()
                        p.loginOut()
                    }
                }
            })
        }
        confirmDialog!!.setCanceledOnTouchOutside(false)
        confirmDialog!!.show()
    }

    /**
     * Posts a Login-tagged event, opens MainActivity and finishes this screen.
     */
    fun loginOutSuccess(){
        val model1 = EventBusModel()
        model1.tag = "Login"
        EventBusUtils.sendEvent(model1)
        Router.newIntent(context).to(MainActivity::class.java).launch()
        finish()
    }

    fun editPwdSuccess(){
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_setting
    }
}
