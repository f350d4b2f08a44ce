/*
 * Presents email and password sign-in plus Facebook, Twitter and Google sign-in, and turns each
 * into a LoginBean handed to the LoginAP presenter held in p. initData wires the header, localized
 * texts and click handlers, and asks for a tourist login when no USER_TOKEN is stored. widgetClick
 * either validates the email and password fields or starts a third-party flow. Provider results
 * come back through onActivityResult and the listener callbacks, whose success paths call
 * p.thirdLogin. The TYPE extra, read once, decides whether leaving the screen reopens
 * MainActivity, and loginSuccess publishes a Login event before finishing.
 */
package com.classic.buddha.ui.user

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.activity.MainActivity
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.third.google.GoogleLoginUtils
import com.classic.buddha.ui.third.utils.FaceBookLoginUtils
import com.classic.buddha.ui.third.utils.FacebookLogin
import com.classic.buddha.ui.third.utils.LoginCallback
import com.classic.buddha.ui.third.utils.ThirdLoginInfoBean
import com.classic.buddha.ui.third.utils.TwitterLogin
import com.classic.buddha.ui.third.utils.UserInfo
import com.classic.buddha.ui.user.present.LoginAP
import com.classic.buddha.utils.SharePreferceUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.json.JSONObject
import java.util.Locale

/**
 * 登录页面
 */
class LoginActivity : XActivity<LoginAP>(), View.OnClickListener,
    FaceBookLoginUtils.FaceBookLoginListener, GoogleLoginUtils.GoogleLoginListener {

    /**
     * Built on first access, which happens in initThirdLogin through setGoogleSignListener, so the
     * helper already exists when onActivityResult reads its requestCode.
     */
    private val mGoogleLoginUtils by lazy {
        GoogleLoginUtils(this, this)
    }
    private var twitterLogin: TwitterLogin? = null
    private var facebookLogin: FacebookLogin? = null
    /**
     * Holds the TYPE extra; any non-empty value makes the header back button, the back key and
     * loginSuccess launch MainActivity before finishing.
     */
    private var type: String? = null
    /**
     * Records the social provider started last, so onActivityResult forwards results only to that
     * helper; it stays null until the Facebook or Twitter button is tapped.
     */
    private var loginType: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        type = intent.getStringExtra("TYPE")
        findViewById<TextView>(R.id.tvHeadTitle).text = App.getInstance().getLoaclLanguage().home_sing
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener {
            if (!TextUtils.isEmpty(type)) {
                Router.newIntent(context).to(MainActivity::class.java).launch()

            }
            finish()
        }
        findViewById<TextView>(R.id.tvHeadRight).text = App.getInstance().getLoaclLanguage().login_sign
        findViewById<TextView>(R.id.tvHeadRight).setOnClickListener {
            Router.newIntent(context).to(RegisteredActivity::class.java).launch()
        }
        findViewById<TextView>(R.id.tvForget).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLogin).setOnClickListener(this)
        initThirdLogin()
        // With no stored USER_TOKEN, a tourist login is requested at once, identified by the
        // stored deviceID as userMark and a fixed appType.
        if (TextUtils.isEmpty(SharePreferceUtils.getString("USER_TOKEN"))) {
            var loginBean = LoginBean()
            loginBean.userMark = SharePreferceUtils.getString("deviceID")
            loginBean.appType = "budda"
            p.touristLogin(loginBean)
        }
        // The Google icon and label are hidden when isHuaWei returns true and shown otherwise, so
        // the Google click handler set in initThirdLogin is only reachable on other devices.
        if (isHuaWei()) {
            findViewById<ImageView>(R.id.iv_login_g).visibility = View.GONE
            findViewById<TextView>(R.id.tv_login_g).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_login_g).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_login_g).visibility = View.VISIBLE

        }

    }


    /**
     * 第三方登录
     */
    private fun initThirdLogin() {
        findViewById<ImageView>(R.id.iv_login_f).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_login_t).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_login_g).setOnClickListener(this)
        mGoogleLoginUtils.setGoogleSignListener(this)
        findViewById<EditText>(R.id.edEmail).hint = App.getInstance().getLoaclLanguage().login_enter_email
        findViewById<EditText>(R.id.edPassword).hint = App.getInstance().getLoaclLanguage().login_find_enter_password
        findViewById<TextView>(R.id.tvForget).text = App.getInstance().getLoaclLanguage().login_forget
        findViewById<TextView>(R.id.tvLogin).text = App.getInstance().getLoaclLanguage().login_login

    }

    override fun newP(): LoginAP {
        return LoginAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun widgetClick(v: View?) {
        // Shared by the Facebook and Twitter flows; cancel and error are ignored, so only a
        // success changes anything.
        var loginCallback = object : LoginCallback {
            override fun onCancel() {
            }

            override fun onError(errorCode: Int, errorDetail: String?) {
            }

            override fun onSuccess(loginType: Int, info: UserInfo, origin: JSONObject) {
                // Any provider code other than the two below leaves loginType at whatever
                // LoginBean sets by default.
                var loginBean = LoginBean()
                // 6: Twitter, 5: Facebook
                when (loginType) {
                    6 -> {
                        loginBean.loginType = "TWITTER"
                    }
                    5 -> {
                        loginBean.loginType = "FACKBOOK"
                    }
                }
                loginBean.userEmail = info.email
                loginBean.uniquelyId = info.id
                loginBean.userNick = info.nickname
                loginBean.userPhoto = info.figureUrl
                p.thirdLogin(loginBean)
            }

        }
        when (v?.id) {
            R.id.tvLogin -> {
                // Email is checked before password, so with both empty only the email prompt
                // appears and no request is sent.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edEmail).text.toString())) {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().getLoaclLanguage().login_find_enter_email
                    )
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edPassword).text.toString())) {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().getLoaclLanguage().login_find_enter_password
                    )
                    return
                }
                var loginBean = LoginBean()
                loginBean.userEmail = findViewById<EditText>(R.id.edEmail).text.toString()
                // The raw password is never sent: a fixed suffix is appended, the MD5 result is
                // uppercased, and PassWordActivity uses the same recipe so a reset password
                // matches here.
                val userPassword =
                    AppUtil.md5(findViewById<EditText>(R.id.edPassword).text.toString() + "123456").toString().toUpperCase()
                loginBean.userPassword = userPassword
                showProgressDialog()
                p.login(loginBean)
            }
            R.id.tvForget -> {
                // TYPE "1" makes PassWordActivity show its retrieve-password title instead of the
                // account title.
                Router.newIntent(context).to(PassWordActivity::class.java).putString("TYPE", "1")
                    .launch()
            }
            R.id.iv_login_f -> {
                // A new helper is created on each tap and replaces the previous one, so only the
                // latest flow receives activity results.
                loginType = "FACKBOOK"
                facebookLogin = FacebookLogin(this)
                facebookLogin!!.login(this, loginCallback)
            }
            R.id.iv_login_t -> {
                twitterLogin = TwitterLogin(this)
                loginType = "TWITTER"
                twitterLogin?.login(this, loginCallback)

            }
            R.id.iv_login_g -> mGoogleLoginUtils.signIn()
        }

    }

    /**
     * Clears the IS_LOGOUT flag and broadcasts a Login tag so other screens listening on the event
     * bus can react before this one closes.
     */
    fun loginSuccess() {
        SharePreferceUtils.saveBoolean("IS_LOGOUT", false)
        var eventBusModel = EventBusModel()
        eventBusModel.tag = "Login"
        EventBusUtils.sendEvent(eventBusModel)
        if (!TextUtils.isEmpty(type)) {
            Router.newIntent(context).to(MainActivity::class.java).launch()

        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These two branches depend on loginType, while the Google branch below depends only on
        // the request code, so a Google result is handled even when loginType still names another
        // provider.
        if (loginType == "TWITTER") {
            twitterLogin?.onActivityResult(requestCode, resultCode, data)
        }
        if (loginType == "FACKBOOK") {
            facebookLogin?.onActivityResult(requestCode, resultCode, data)
        }
        // Parsing errors from the returned intent are caught and printed, so a failed Google
        // result leaves the screen open with no message.
        if (requestCode == mGoogleLoginUtils.requestCode) {
            try {
                //获取带回来的intent数据，交给谷歌登陆类去解析。
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                mGoogleLoginUtils.handleSignInResult(task)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike the Facebook and Twitter paths, no userPhoto is set for Google accounts.
     */
    override fun googleLoginSuccess(account: GoogleSignInAccount) {
        var loginBean = LoginBean()
        loginBean.loginType = "GOOGLE"
        loginBean.userEmail = account.email
        loginBean.uniquelyId = account.id
        loginBean.userNick = account.displayName
        p.thirdLogin(loginBean)
    }

    override fun googleLoginFail() {
    }

    /**
     * Facebook results delivered through the FaceBookLoginListener interface build the same
     * LoginBean as the LoginCallback path, with name in place of nickname.
     */
    override fun onLoginSuccess(infoBean: ThirdLoginInfoBean) {
        var loginBean = LoginBean()
        loginBean.userEmail = infoBean.email
        loginBean.uniquelyId = infoBean.id
        loginBean.userNick = infoBean.name
        loginBean.userPhoto = infoBean.photo
        loginBean.loginType = "FACKBOOK"
        p.thirdLogin(loginBean)
    }

    override fun onLoginFailed(message: String) {
    }

    /**
     * Cancellation is the only third-party outcome that shows the user a message.
     */
    override fun onLoginCancel(message: String) {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().mine_cancel)
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("REGISTERED_SUCCESS", eventBusModel.tag)) {
            // After registration, the event's data is cast to CharSequence and fills the email
            // field so the new user only has to type the password.
            findViewById<EditText>(R.id.edEmail).setText(eventBusModel.data as CharSequence?)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (!TextUtils.isEmpty(type)) {
            Router.newIntent(context).to(MainActivity::class.java).launch()

        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen by any route, logged in or not, stores IS_LOGOUT as false.
        SharePreferceUtils.saveBoolean("IS_LOGOUT", false)

    }

    /**
     * 获取手机品牌
     */
    private fun getPhoneBrand(): String {
        val brand: String
        val manufacturer = Build.MANUFACTURER
        // A null or empty manufacturer yields "unknown"; otherwise it is lowercased, so "Xiaomi"
        // becomes "xiaomi".
        brand = if (manufacturer != null && manufacturer.isNotEmpty()) {
            manufacturer.lowercase(Locale.getDefault())
        } else {
            "unknown"
        }
        return brand
    }

    /**
     * 判断华为手机
     */
    private fun isHuaWei(): Boolean {
        val curBrand = getPhoneBrand()
        // Matches by substring against the lowercased brand from getPhoneBrand, so any
        // manufacturer containing "huawei" or "honor" counts.
        return curBrand.contains("HUAWEI") || curBrand.contains("OCE")
                || curBrand.contains("huawei") || curBrand.contains("honor")
    }

}
