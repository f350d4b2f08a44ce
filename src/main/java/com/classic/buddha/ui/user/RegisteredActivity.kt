/*
 * Drives the sign-up screen: initData labels the views from the app's localized language object,
 * wires the clicks and asks the presenter for parameter data that supplies the terms and privacy
 * links. A confirm tap fills a RegisteredBean from the form, validates it in a fixed order, hashes
 * the passwords and hands the bean to the presenter. Captcha results stored by captchaImageSuccess
 * supply the uuid that goes with the next registration. registeredSuccess then posts the trimmed
 * email as an event and closes the screen.
 */
package com.classic.buddha.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.model.RegisteredBean
import com.classic.buddha.ui.setting.WebViewActivity
import com.classic.buddha.ui.user.present.RegisteredAP
import com.classic.buddha.utils.GZipUtil
import com.classic.buddha.utils.SharePreferceUtils

/**
 * 注册页面
 */
class RegisteredActivity : XActivity<RegisteredAP>(), View.OnClickListener {
    /**
     * Agreement checkbox state; it starts checked, so registration passes this check unless the
     * user unticks the icon.
     */
    private var serviceSelect = true
    /**
     * Parameter result; it stays null until getParamSuccess runs, and both agreement links ignore
     * taps while it is null.
     */
    private var baseInfos:ParamInfoModel? = null

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).text =
            App.getInstance().getLoaclLanguage().login_sign
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvHeadRight).text =
            App.getInstance().getLoaclLanguage().home_sing
        findViewById<TextView>(R.id.tvHeadRight).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvComfirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_enter_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_service).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_account).setOnClickListener(this)
        // Asks the presenter for parameter data; the links built next read baseInfos, which only
        // getParamSuccess sets.
        val model = ModelInfoBean()
        p.getParam(model)
        updateService()
        findViewById<TextView>(R.id.registered_account).text =
            App.getInstance().getLoaclLanguage().registered_account
        findViewById<EditText>(R.id.ed_name).hint =
            App.getInstance().getLoaclLanguage().registered_full
        findViewById<EditText>(R.id.ed_email).hint =
            App.getInstance().getLoaclLanguage().registered_email
        findViewById<EditText>(R.id.ed_password).hint =
            App.getInstance().getLoaclLanguage().registered_password
        findViewById<EditText>(R.id.ed_confirm_password).hint =
            App.getInstance().getLoaclLanguage().registered_confirm_password
        findViewById<TextView>(R.id.tvComfirm).text =
            App.getInstance().getLoaclLanguage().registered_comfirm
        findViewById<TextView>(R.id.tv_account).text =
            App.getInstance().getLoaclLanguage().registered_already
    }

    /**
     * Builds the agreement sentence by joining four localized pieces, each but the last followed
     * by a space, and makes the second and fourth pieces links to the service terms and the
     * privacy policy.
     */
    private  fun updateService(){
        val lang1 = App.getInstance().getLoaclLanguage().registered_creating+" "
        val lang2 = App.getInstance().getLoaclLanguage().registered_service+" "
        val lang3 = App.getInstance().getLoaclLanguage().registered_and+" "
        val lang4 = App.getInstance().getLoaclLanguage().registered_privacy
        val content =lang1+lang2+lang3+lang4

        val span = SpannableStringBuilder(content)
        val sp1 =  object:ClickableSpan(){
            override fun onClick(view: View) {
                if (baseInfos == null) {
                    return
                }
                // Opens the renewal agreement URL in WebViewActivity through the WEB_URL extra.
                Router.newIntent(context)
                    .putString("WEB_URL",baseInfos!!.renewalAgreement)
                    .to(WebViewActivity::class.java)
                    .launch()
            }

            // Colors the link with the theme color and removes the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context,R.color.color_theme)
                ds.isUnderlineText = false
            }

        }
        // Offsets come from string lengths, so the span covers lang2 with its trailing space; for
        // example, lengths 6 and 9 for lang1 and lang2 give the range 6 to 15.
        val start1 = (lang1).length
        val end1 = (lang1+lang2).length
        span.setSpan(sp1,start1,end1, 0)
        val sp2 =  object:ClickableSpan(){
            override fun onClick(view: View) {
                if (baseInfos == null) {
                    return
                }
                Router.newIntent(context)
                    .putString("WEB_URL",baseInfos!!.privacyPolicy)
                    .to(WebViewActivity::class.java)
                    .launch()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context,R.color.color_theme)
                ds.isUnderlineText = false
            }
        }
        // The privacy span starts after the first three pieces and runs to the end of the text.
        val start2 = (lang1+lang2+lang3).length
        val end2 = (lang1+lang2+lang3+lang4).length
        span.setSpan(sp2,start2,end2, 0)
        val textView = findViewById<TextView>(R.id.tv_service)
        // LinkMovementMethod is needed for ClickableSpan taps to fire; the transparent highlight
        // hides the tap flash on the link.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.setText(span, TextView.BufferType.SPANNABLE)
        textView.highlightColor = Color.TRANSPARENT
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_registered
    }

    /**
     * Stores the parameter data that the agreement links read at tap time.
     */
    fun getParamSuccess(baseInfo: ParamInfoModel){
        this.baseInfos = baseInfo
    }

    override fun newP(): RegisteredAP? {
        return RegisteredAP()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.iv_service -> {
                // Toggles agreement and swaps the icon; the _pre image marks the checked state.
                serviceSelect = !serviceSelect
                if (serviceSelect) {
                    findViewById<ImageView>(R.id.iv_service).setImageResource(R.mipmap.ic_down_select_pre)
                } else {
                    findViewById<ImageView>(R.id.iv_service).setImageResource(R.mipmap.ic_down_select)
                }
            }
            R.id.tvComfirm -> {
                // The bean is filled before validation, so the hashing runs even when a later
                // check rejects the input.
                val model = RegisteredBean()
                model.userEmail = findViewById<EditText>(R.id.ed_email).text.toString()
                // Each password gets a fixed suffix appended, then MD5, then uppercasing; the raw
                // field text is still used below for the empty and match checks.
                model.userPassword = AppUtil.md5("${findViewById<EditText>(R.id.ed_password).text}123456").toString().uppercase()
                model.userPasswordconfirm =AppUtil.md5("${findViewById<EditText>(R.id.ed_confirm_password).text}123456").toString().uppercase()
                model.userNick = findViewById<EditText>(R.id.ed_name).text.toString()
                // Checks run in the order name, email, passwords, match, agreement, and the first
                // failure shows its localized toast and stops.
                if (TextUtils.isEmpty(model.userNick)) {
                    ToastUtils.showMessage(this, App.getInstance().getLoaclLanguage().login_enter_name)
                    return
                }
                if (TextUtils.isEmpty(model.userEmail)) {
                    ToastUtils.showMessage(this, App.getInstance().getLoaclLanguage().login_find_enter_email)
                    return
                }
                // Stops here only when both password fields are empty; if just one is empty, the
                // next comparison reports a mismatch instead.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_password).text.toString()) && TextUtils.isEmpty(findViewById<EditText>(R.id.ed_confirm_password).text.toString())) {
                    ToastUtils.showMessage(this, App.getInstance().getLoaclLanguage().login_find_enter_password)
                    return
                }
                if (findViewById<EditText>(R.id.ed_password).text.toString() != findViewById<EditText>(R.id.ed_confirm_password).text.toString()) {
                    ToastUtils.showMessage(this, App.getInstance().getLoaclLanguage().login_enter_password_twice)
                    return
                }
                if (!serviceSelect) {
                    ToastUtils.showMessage(this, App.getInstance().getLoaclLanguage().registered_agree_registerd)
                    return
                }
                // Adds a GZIP-compressed copy of the hashed password and the user role stored in
                // shared preferences.
                model.userZipPwd = GZipUtil.stringToGZIP(model.userPassword)
                model.userRole = SharePreferceUtils.getString("userRole")
                // Sends the uuid of the last loaded captcha; it keeps its initial value if no
                // captcha was fetched.
                model.captchaUuid = captchaUuid
                showProgressDialog()
                p.Registered(model)
            }
            R.id.tv_account -> finish()
            // Tapping the captcha image requests a new one; captchaImageSuccess is the method that
            // stores and shows such a result.
            R.id.iv_enter_code -> {
                val model = ModelInfoBean()
                p.captchaImage(model)
            }
        }
    }

    /**
     * Posts a REGISTERED_SUCCESS event carrying the trimmed email, then closes the screen.
     */
    fun registeredSuccess(){
        val model = EventBusModel()
        model.tag = "REGISTERED_SUCCESS"
        model.data = findViewById<EditText>(R.id.ed_email).text.toString().trim()
        EventBusUtils.sendEvent(model)
        finish()
    }

    private var captchaUuid = ""
    /**
     * Saves the captcha uuid for the next registration and shows the image by loading the base64
     * payload through Glide as a data URI.
     */
    fun captchaImageSuccess(model: BaseModel<*>){
        captchaUuid = model.uuid
        Glide.with(context).load("data:image/jpg;base64,"+model.img).into(findViewById<ImageView>(R.id.iv_enter_code))
    }
}
