/*
 * Runs Twitter sign-in through TwitterAuthClient. After authorization it makes a second request
 * for the e-mail, and only then reports success. A failed e-mail request still counts as a
 * successful sign-in; only a failed authorization reports an error. The host activity must forward
 * onActivityResult so the client receives the result of authorization.
 */
package com.classic.buddha.ui.third.utils

import android.app.Activity
import android.content.Intent

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import org.json.JSONObject

/**
 * Twitter sign-in for the login screen through the Twitter Kit; the account goes to the caller's
 * LoginCallback as login type 6, with its e-mail when Twitter gives one.
 */
class TwitterLogin(activity: Activity) {
    private val authClient = TwitterAuthClient()

    fun login(activity: Activity, callback: LoginCallback) {
        authClient.authorize(activity, object : Callback<TwitterSession>() {
            override fun success(result: Result<TwitterSession>) {
                val session = result.data
                val info = UserInfo()
                info.id = session.userId.toString()
                info.nickname = session.userName
                // The e-mail request is nested in the success branch, so onSuccess runs once,
                // after this request ends either way.
                authClient.requestEmail(session, object : Callback<String>() {
                    override fun success(result: Result<String>) {
                        // A null e-mail becomes an empty string.
                        info.email = result.data ?: ""
                        callback.onSuccess(LOGIN_TYPE, info, origin(info))
                    }

                    override fun failure(exception: TwitterException) {
                        // The sign-in still succeeds, but info.email stays whatever UserInfo holds
                        // by default.
                        callback.onSuccess(LOGIN_TYPE, info, origin(info))
                    }
                })
            }

            override fun failure(exception: TwitterException) {
                // The exception message can be null.
                callback.onError(LOGIN_TYPE, exception.message)
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authClient.onActivityResult(requestCode, resultCode, data)
    }

    private fun origin(info: UserInfo): JSONObject {
        return JSONObject().put("id", info.id).put("name", info.nickname).put("email", info.email)
    }

    companion object {
        const val LOGIN_TYPE = 6
    }
}
