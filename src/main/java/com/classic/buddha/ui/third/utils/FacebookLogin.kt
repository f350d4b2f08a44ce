/*
 * Connects Facebook sign-in to the app's LoginCallback. FaceBookLoginUtils does the SDK work, and
 * this class only turns its result into a UserInfo plus a JSON copy, tagged with LOGIN_TYPE. The
 * host activity must forward its onActivityResult here, because the SDK's answer only arrives
 * through the CallbackManager.
 */
package com.classic.buddha.ui.third.utils

import android.app.Activity
import android.content.Intent

import com.facebook.CallbackManager

import org.json.JSONObject

/**
 * Facebook sign-in for the login screen: FaceBookLoginUtils does the SDK work, and its result goes
 * to the caller's LoginCallback as login type 5.
 */
class FacebookLogin(activity: Activity) : FaceBookLoginUtils(activity, CallbackManager.Factory.create()) {

    fun login(activity: Activity, callback: LoginCallback) {
        this.activity = activity
        // The listener is set before login() starts, so the result always finds it.
        setFaceBookLoginListener(object : FaceBookLoginListener {
            override fun onLoginSuccess(infoBean: ThirdLoginInfoBean) {
                val info = UserInfo()
                info.id = infoBean.id
                info.nickname = infoBean.name
                info.email = infoBean.email
                info.gender = infoBean.gender
                info.figureUrl = infoBean.photo
                info.location = infoBean.locale
                // The JSON copy carries only id, name and email. Gender, photo and locale reach
                // the callback through UserInfo alone.
                val origin = JSONObject()
                    .put("id", infoBean.id)
                    .put("name", infoBean.name)
                    .put("email", infoBean.email)
                callback.onSuccess(LOGIN_TYPE, info, origin)
            }

            override fun onLoginFailed(message: String) {
                callback.onError(LOGIN_TYPE, message)
            }

            override fun onLoginCancel(message: String) {
                // The cancel message is dropped, since onCancel takes no arguments.
                callback.onCancel()
            }
        })
        login()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getCallbackManager().onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val LOGIN_TYPE = 5
    }
}
