/*
 * Drives the settings screen: it restores saved choices from preferences, sets localized labels
 * and routes taps on the rows through widgetClick. The presenter SettingAP fills state
 * asynchronously. getLanguageSuccess sets modelList, getParamSuccess sets baseInfos and
 * getVersionSuccess sets baseInfoVersions. Until each of these arrives, the click branches that
 * depend on it do nothing. Logout and account deletion share one path: a confirmation dialog, then
 * a provider-specific Google call picked by the saved loginType, then the presenter request. When
 * loginOutSuccess is called, it broadcasts a "Login" event and returns to MainActivity.
 */
package com.classic.buddha.ui.setting

import android.Manifest
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View

import cn.droidlover.xdroidmvp.BaseApplication
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.DataCleanManager
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.blankj.utilcode.util.AppUtils
import com.classic.buddha.R
import com.classic.buddha.dialog.CenterVersionPopupView
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.dialog.UILanguageDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.StringConstant
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.MLanguage
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.ui.activity.MainActivity
import com.classic.buddha.ui.setting.present.SettingAP
import com.classic.buddha.ui.third.google.GoogleLoginUtils
import com.classic.buddha.ui.third.utils.FaceBookLoginUtils
import com.classic.buddha.ui.user.FindPassWordActivity
import com.classic.buddha.utils.FileSizeUtil
import com.classic.buddha.utils.SharePreferceUtils
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lxj.xpopup.XPopup

import java.io.File
import java.util.Locale

import kotlinx.android.synthetic.main.activity_setting.*

import org.litepal.LitePal

class SettingActivity : XActivity<SettingAP?>(), View.OnClickListener, GoogleLoginUtils.GoogleLoginListener {
    /**
     * Created on the first language tap and reused afterwards; its data and listener are replaced
     * each time it is shown.
     */
    private var dialog : UILanguageDialog ?= null
    /**
     * Starts empty, is replaced by locally stored LitePal rows in getNetData and then by the
     * server list in getLanguageSuccess; the dialog's chosen position indexes into it.
     */
    private var modelList: List<MLanguage> = mutableListOf()
    /**
     * Each confirmation dialog is built once, so its texts keep the language that was active when
     * it was first created.
     */
    private var offDialog: UIButtonPopDialog? = null
    private var confirmDialog: UIButtonPopDialog? = null


    /**
     * Branches on the tapped view's id; a null view or an unlisted id falls into the empty else
     * branch.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.rl_language -> {
                initUILanguageDialog()
            }
            R.id.rl_password -> {
                if (!checkIsLogin()) {
                    return
                }
                Router.newIntent(context)
                    .to(FindPassWordActivity::class.java)
                    .launch()
            }
            R.id.tv_male -> {
                // VOICEPACK stores 0 for male and 1 for female; the two colors are swapped so only
                // the chosen label shows the theme color, matching what initData restores.
                SharePreferceUtils.saveInt("VOICEPACK", 0)
                tv_male.setTextColor(context.getColor(R.color.color_theme))
                tv_female.setTextColor(context.getColor(R.color.color_909090))
            }
            R.id.tv_female -> {
                SharePreferceUtils.saveInt("VOICEPACK", 1)
                tv_male.setTextColor(context.getColor(R.color.color_909090))
                tv_female.setTextColor(context.getColor(R.color.color_theme))
            }
            R.id.rl_update -> {
                // Does nothing before getVersionSuccess has run or when the server sent an empty
                // versionCode.
                if (baseInfoVersions != null && !TextUtils.isEmpty(baseInfoVersions!!.versionCode)) {
                    val dataName = baseInfoVersions!!.versionCode
                    val versionName: String = AppUtils.getAppVersionName()
                    // The popup appears only when the server's versionCode is higher than the
                    // installed version name, compared part by part as numbers; an equal or lower
                    // value does nothing.
                    if (compareVersion(dataName, versionName) > 0) {
                        XPopup.Builder(this).dismissOnTouchOutside(false)
                            .asCustom(CenterVersionPopupView(this, baseInfoVersions)).show()
                    }
                }
            }
            R.id.rl_about -> {
                // The about, help and policy rows follow one rule: they open WebViewActivity with
                // the URL under WEB_URL only once the parameter info has arrived and that field is
                // non-empty.
                if (baseInfos != null && !TextUtils.isEmpty(baseInfos!!.aboutUs)) {
                    Router.newIntent(context)
                        .putString("WEB_URL", baseInfos!!.aboutUs)
                        .to(WebViewActivity::class.java)
                        .launch()
                }
            }
            R.id.rl_help -> {
                if (baseInfos != null && !TextUtils.isEmpty(baseInfos!!.helpCenter)) {
                    Router.newIntent(context)
                        .putString("WEB_URL", baseInfos!!.helpCenter)
                        .to(WebViewActivity::class.java)
                        .launch()
                }
            }
            R.id.rl_policy -> {
                if (baseInfos != null && !TextUtils.isEmpty(baseInfos!!.privacyPolicy)) {
                    Router.newIntent(context)
                        .putString("WEB_URL", baseInfos!!.privacyPolicy)
                        .to(WebViewActivity::class.java)
                        .launch()
                }
            }
            R.id.tv_cn -> {
                tv_cn.isSelected = true
                tv_en.isSelected = false
                // AUDIOTYPE stores 0 for tv_cn and 1 for tv_en; the selected states mirror the
                // stored value.
                SharePreferceUtils.saveInt("AUDIOTYPE", 0)
            }
            R.id.tv_en -> {
                tv_cn.isSelected = false
                tv_en.isSelected = true
                SharePreferceUtils.saveInt("AUDIOTYPE", 1)
            }
            R.id.rl_clear -> checkStoragePermission()
            R.id.setting_logout -> if (checkIsLogin()) {
                deleteLogOutDialog()
            }
            R.id.setting_off -> if (checkIsLogin()) {
                deleteOffDialog()
            }
            else -> {
            }
        }
    }


    /**
     * 退出登陆 Dialog
     */
    private fun deleteLogOutDialog() {
        if (confirmDialog == null) {
            confirmDialog = UIButtonPopDialog(context)
            confirmDialog!!.setMessage(App.getInstance().getLoaclLanguage().mine_logout_confirm)
            confirmDialog!!.setConfirm(App.getInstance().getLoaclLanguage().setting_out)
            confirmDialog!!.setCancel(App.getInstance().getLoaclLanguage().mine_cancel)
            confirmDialog!!.setSimpleListener(object :
                SimpleListener<Int?>() {
                override fun onClick(type: String) {
                    // Only the type "2" starts logout; any other type the dialog reports just
                    // leaves the dialog's own handling.
                    if (type == "2") {
                        loginOut()
                    }
                }
            })
        }
        confirmDialog!!.setCanceledOnTouchOutside(false)
        confirmDialog!!.show()
    }

    fun loginOut() {
        // The progress dialog appears before any sign-out work starts.
        showProgressDialog()
        // Only GOOGLE triggers a provider call; the TWITTER and FACKBOOK branches and any other or
        // missing loginType fall through, and the presenter logout runs in every case.
        when (SharePreferceUtils.getString("loginType")) {
            "TWITTER" -> {
            }
            "FACKBOOK" -> {
            }
            "GOOGLE" -> {
                mGoogleLoginUtils.signOut()
            }
        }
        getP()!!.loginOut()
    }

    /**
     * 注销 Dialog
     */
    private fun deleteOffDialog() {
        if (offDialog == null) {
            offDialog = UIButtonPopDialog(context)
            offDialog!!.setMessage(App.getInstance().getLoaclLanguage().mine_off_confirm)
            offDialog!!.setConfirm(App.getInstance().getLoaclLanguage().setting_sure)
            offDialog!!.setCancel(App.getInstance().getLoaclLanguage().mine_cancel)
            offDialog!!.setSimpleListener(object :
                SimpleListener<Int?>() {
                override fun onClick(type: String) {
                    if (type == "2") {
                        showProgressDialog()
                        when (SharePreferceUtils.getString("loginType")) {
                            "TWITTER" -> {
                            }
                            "FACKBOOK" -> {
                            }
                            "GOOGLE" -> {
                                // Account deletion calls revokeAccess on the Google helper, unlike
                                // logout, which uses signOut.
                                mGoogleLoginUtils.revokeAccess()
                            }
                        }
                        getP()!!.loginDelete()
                    }
                }
            })
        }
        offDialog!!.setCanceledOnTouchOutside(false)
        offDialog!!.show()
    }

    private fun initUILanguageDialog() {
        if (dialog == null) {
            dialog = UILanguageDialog(context)
        }
        // The list is pushed again on every open so the dialog shows whichever list arrived last;
        // the stored code defaults to an empty string here.
        dialog!!.updateData(modelList,SharedPref.getInstance(BaseApplication.getInstance()).getString("language", ""))
        dialog!!.show()
        // The listener is replaced on each open, so only the latest anonymous object handles the
        // choice.
        dialog!!.setOnSimpleListener(object : SimpleListener<Any>() {
            override fun onClick(`object`: Any) {
                // The untyped overload casts its payload to Int and forwards it to the position
                // overload; a non-Int payload throws ClassCastException.
                onClick(`object` as Int)
            }

            override fun onClick(position: Int) {
                super.onClick()
                // An out-of-range position throws; a valid choice saves its languageCode and
                // relaunches the app so every screen is rebuilt with the new language.
                val model = modelList[position]
                if (model != null) {
                    SharedPref.getInstance(BaseApplication.getInstance()).putString("language", model.languageCode)
                    AppUtils.relaunchApp()
                }
            }
        })
    }

    /**
     * Both fields stay null until their presenter callbacks run; widgetClick checks them for null
     * before use.
     */
    private var baseInfos: ParamInfoModel? = null
    private var baseInfoVersions: ParamInfoModel? = null

    fun getParamSuccess(baseInfo: ParamInfoModel) {
        baseInfos = baseInfo
    }

    fun getVersionSuccess(baseInfo: ParamInfoModel) {
        baseInfoVersions = baseInfo
    }

    /**
     * Returns true, so the password, logout and delete branches always proceed; onResume's
     * visibility rules are what hide these rows when IS_LOGIN is false.
     */
    private fun checkIsLogin(): Boolean {
        return true
    }

    /**
     * Returns a negative, zero or positive value by comparing the dot-separated parts as integers
     * from left to right. Examples: "1.10" against "1.9" gives 10 > 9, so the result is positive;
     * "2.0" against "2" pads the missing part with 0, so the result is 0.
     */
    private fun compareVersion(a: String, b: String): Int {
        val x = a.trim().split(".")
        val y = b.trim().split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            // A missing or non-numeric part counts as 0, so "1.a" compares like "1.0".
            val p = x.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    private fun checkStoragePermission() {
        // Clears at once only when both storage permissions are already granted; otherwise it
        // requests both and clears only when the result is granted, so a denial does nothing.
        if (getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            && getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            clearAllCache()
        } else {
            getRxPermissions()
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        clearAllCache()
                    }
                }.isDisposed
        }
    }


    override fun newP() = SettingAP()

    override fun getLayoutId() = R.layout.activity_setting

    override fun initData(savedInstanceState: Bundle?) {
        // The window goes full screen without the base padding, and the header title and back
        // button are set up by hand.
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().getLoaclLanguage().main_setting
        ivHeadBack.setOnClickListener { finish() }
        tv_version.text = AppUtil.getVersionName(context).toString()
        // Shows the cached languages before the server request, so the language label can fill in
        // early.
        getNetData()
        // The server row is hidden, but its switch listener and saved state are still set up
        // below.
        rl_select_service.visibility = View.GONE
        getP()!!.getPartyList()
        rl_language.setOnClickListener(this)
        rl_voice.setOnClickListener(this)
        tv_male.setOnClickListener(this)
        tv_female.setOnClickListener(this)
        rl_update.setOnClickListener(this)
        rl_about.setOnClickListener(this)
        rl_help.setOnClickListener(this)
        rl_policy.setOnClickListener(this)
        tv_cn.setOnClickListener(this)
        tv_en.setOnClickListener(this)
        rl_clear.setOnClickListener(this)
        rl_password.setOnClickListener(this)
        setting_logout.setOnClickListener(this)
        setting_off.setOnClickListener(this)
        // Only the saved choice is recolored; the other label keeps its layout color.
        if (SharePreferceUtils.getInt("VOICEPACK",0)==0) {
            tv_male.setTextColor(context.getColor(R.color.color_theme))
        } else if (SharePreferceUtils.getInt("VOICEPACK",0)==1) {
            tv_female.setTextColor(context.getColor(R.color.color_theme))
        }
        // The listener is attached before isChecked is restored below. Restoring true can fire it,
        // and it then saves the same value 1 and sets the same label again.
        iv_service.setOnCheckedChangeListener { view, isChecked ->
            if(isChecked){
                SharePreferceUtils.saveInt("service",1)
                tv_service.text="正式服务器"
            }else{
                SharePreferceUtils.saveInt("service",0)
                tv_service.text="测试服务器"
            }
        }
        // A stored value other than 0 or 1 leaves the switch and label as laid out.
        if (SharePreferceUtils.getInt("service",0)==0){
            iv_service.isChecked=false
            tv_service.text="测试服务器"
        } else if (SharePreferceUtils.getInt("service",0)==1){
            iv_service.isChecked=true
            tv_service.text="正式服务器"
        }
        if (SharePreferceUtils.getInt("AUDIOTYPE",0)==0) {
            tv_cn.isSelected = true
            tv_en.isSelected = false
        } else if (SharePreferceUtils.getInt("AUDIOTYPE",0)==1) {
            tv_cn.isSelected = false
            tv_en.isSelected = true
        }
        // The same empty bean is sent with both the parameter and the version requests.
        val bean=ModelInfoBean()
        getP()!!.getParam(bean)
        getP()!!.getVersion(bean)
        setting_change.text=App.getInstance().getLoaclLanguage().setting_change
        setting_language.text=App.getInstance().getLoaclLanguage().setting_language
        setting_update_version.text=App.getInstance().getLoaclLanguage().setting_update_version
        setting_clear.text=App.getInstance().getLoaclLanguage().setting_clear
        setting_about.text=App.getInstance().getLoaclLanguage().setting_about
        setting_help.text=App.getInstance().getLoaclLanguage().setting_help
        registered_privacy.text=App.getInstance().getLoaclLanguage().setting_privacy
        setting_off.text=App.getInstance().getLoaclLanguage().setting_off
        setting_logout.text=App.getInstance().getLoaclLanguage().setting_logout
        tv_feedback.text=App.getInstance().getLoaclLanguage().setting_questions

    }
    private fun getNetData() {
        // An empty or missing table keeps modelList empty until getLanguageSuccess delivers the
        // server list.
        val list = LitePal.findAll(MLanguage::class.java)
        if (list != null && list.size!= 0) {
            modelList = list
        }
        val modelInfoBean= ModelInfoBean()
        getP()!!.getLanguage(modelInfoBean)
    }

    private fun getlanguageId() {
        // Unlike the dialog, this lookup falls back to the device language, so with nothing saved
        // it matches the entry for the system locale.
        val string =SharedPref.getInstance(BaseApplication.getInstance()).getString("language", Locale.getDefault().language)
        for (language in modelList){
            // Each server language is saved to LitePal so the next getNetData finds it locally; if
            // several codes matched, the last match would win the label.
            language.save()
            if (language.languageCode==string){
                tv_language.text=language.languageNameLocal
            }
        }
    }

    fun getLanguageSuccess(list: List<MLanguage>) {
        modelList = list
        getlanguageId()
    }
    override fun onResume() {
        super.onResume()
        // IS_LOGIN is checked on every resume, so returning from a login or logout updates which
        // account rows are visible.
        if (!SharePreferceUtils.getBoolean("IS_LOGIN", false)) {
            setting_logout.visibility = View.GONE
            setting_off.visibility = View.GONE
            rl_password.visibility = View.GONE
        } else {
            rl_password.visibility = View.VISIBLE
            setting_logout.visibility = View.VISIBLE
            setting_off.visibility = View.VISIBLE
            // Combining with "or" keeps the existing paint flags and only adds the underline.
            setting_logout.paint.flags = setting_logout.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            setting_off.paint.flags = setting_off.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun clearAllCache() {
        val sdCardDir = Environment.getExternalStorageDirectory()
        // The image directory is deleted only when the external storage root is writable; the app
        // and WebView caches are cleared and the toast is shown either way.
        if (sdCardDir.canWrite()) {
            FileSizeUtil.deleteFiles(File(StringConstant.getImageDir()))
        }
        DataCleanManager.clearAllCache(context)
        DataCleanManager.clearWebViewCache(context, "/appcache")
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().registered_success)
    }


    fun editPwdSuccess() {
        finish()
    }

    fun loginOutSuccess() {
        val model = EventBusModel()
        // Other subscribers receive the "Login" tag before MainActivity is launched, and finish
        // removes the settings screen from the stack.
        model.setTag("Login")
        EventBusUtils.sendEvent(model)
        Router.newIntent(context)
            .to(MainActivity::class.java)
            .launch()
        finish()
    }

    /**
     * Created on first use, which only happens in the GOOGLE branches of logout or deletion.
     */
    private val mGoogleLoginUtils by lazy {
        GoogleLoginUtils(this, this)
    }
    private val mFaceBookLoginUtils by lazy {
        // Being lazy, this reaches mCallbackManager only when first accessed, so the later
        // declaration of that property is already usable.
        FaceBookLoginUtils(this, mCallbackManager)
    }
    private val mCallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * These empty callbacks satisfy GoogleLoginListener; this screen only signs out or revokes
     * access and never acts on a sign-in result.
     */
    override fun googleLoginSuccess(account: GoogleSignInAccount) {
    }

    override fun googleLoginFail() {
    }
}
