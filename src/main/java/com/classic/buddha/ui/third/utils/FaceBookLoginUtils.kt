/*
 * Wraps the Facebook SDK login flow for one activity and reports the outcome through a
 * FaceBookLoginListener. The init block registers a callback on a newly created CallbackManager.
 * The host activity has to forward its activity results to the instance returned by
 * getCallbackManager(). login() either fetches the profile directly when a valid token exists, or
 * starts a read-permission login whose success leads to the same profile fetch. The profile fetch
 * is an asynchronous Graph "me" request that fills a shared ThirdLoginInfoBean and hands it to the
 * listener.
 */
package com.classic.buddha.ui.third.utils

import android.app.Activity
import android.os.Bundle

import cn.droidlover.xdroidmvp.log.XLog

import com.classic.buddha.global.App
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

open class FaceBookLoginUtils(var activity: Activity,private var callbackManager: CallbackManager) {

    private val requestSuccessCode by lazy { Constant.mFaceBookSuccessCode }
    private val requestCancelCode by lazy { Constant.mFaceBookCancelCode }
    private val requestFailedCode by lazy {Constant.mFaceBookFailedCode }

    /**
     * One lazily created bean is reused for every fetch, so each success overwrites its fields and
     * the listener receives the same object each time.
     */
    private val infoBean by lazy { ThirdLoginInfoBean() }
    private var loginManager: LoginManager = LoginManager.getInstance()

    // Callback registration
    init {
        // The constructor's callbackManager argument is replaced here, so only
        // getCallbackManager() returns the instance the callback is registered on.
        callbackManager = CallbackManager.Factory.create()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The result code (1002) is set before the profile request, and a success without
                // an access token sets the code but notifies no listener.
                former@activity.setResult(requestSuccessCode)
                if (loginResult.accessToken != null) {
                    getLoginInfo()
                }
            }

            override fun onCancel() {
                former@activity.setResult(requestCancelCode)
                mFaceBookLoginListener?.onLoginCancel(App.getInstance().loaclLanguage.login_cancel)

            }

            override fun onError(exception: FacebookException) {
                former@activity.setResult(requestFailedCode)
                mFaceBookLoginListener?.onLoginFailed(App.getInstance().loaclLanguage.login_failed)
            }
        })
    }

    private val permissions = listOf("email", "id", "name", "user_photos", "user_birthday", "picture","user_friends")
    fun login() {
        if (isLogin()) {
            getLoginInfo()
        } else {
            // The login prompt asks only for public_profile and email.
            val pers= listOf("public_profile","email")
            loginManager.logInWithReadPermissions(activity,pers)
        }
    }

    fun loginOut() {
        loginManager.logOut()
    }

    fun isLogin(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        // A token counts as logged in only when it exists and has not expired.
        return  accessToken != null && !accessToken.isExpired
    }

    private fun getLoginInfo(){
        // The lambda runs once the async request completes; a null jsonObject skips the listener
        // entirely.
        val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { jsonObject, response ->
            if (jsonObject != null){
                XLog.e("-获取授权信息-infoBean-->>$jsonObject")
                val id = jsonObject.optString("id")
                val name = jsonObject.optString("name")
                val gender = jsonObject.optString("gender")
                val email = jsonObject.optString("email")
                // The photo URL sits nested at picture.data.url in the Graph response.
                val picture = jsonObject.optJSONObject("picture").optJSONObject("data").optString("url")
                val locale = jsonObject.optString("locale")

                infoBean.id = id
                infoBean.name = name
                infoBean.email = email
                infoBean.gender = gender
                infoBean.photo = picture
                infoBean.locale = locale

                XLog.e("-获取授权信息-infoBean-->>${infoBean.photo}")

                mFaceBookLoginListener?.onLoginSuccess(infoBean)
            }
        }

        val parameters = Bundle()
        // Fields requested from the Graph API; only id, name, gender, email, picture and locale
        // are read back.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name")
        request.parameters = parameters
        request.executeAsync()
    }

    open fun getCallbackManager(): CallbackManager {
        return callbackManager
    }

    /**
     * While this is null, every success, cancel and failure event is dropped silently.
     */
    private var mFaceBookLoginListener:FaceBookLoginListener?=null
    open fun setFaceBookLoginListener(faceBookLoginListener:FaceBookLoginListener){
        this.mFaceBookLoginListener= faceBookLoginListener
    }

    interface FaceBookLoginListener{
        fun onLoginSuccess(infoBean:ThirdLoginInfoBean)
        fun onLoginFailed(message:String)
        fun onLoginCancel(message:String)
    }

}
