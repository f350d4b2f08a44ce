package com.classic.buddha.ui.third.google

import android.app.Activity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

/**
 * Wraps a GoogleSignInClient that asks for the email and the default profile, and reports results
 * through GoogleLoginListener.
 */
open class GoogleLoginUtils(activity: Activity, mGoogleLoginListener: GoogleLoginListener) {
    private val activity: Activity
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var mGoogleLoginListener: GoogleLoginListener
    /**
     * The caller's onActivityResult must check for this code before passing the returned task to
     * handleSignInResult.
     */
    val requestCode: Int by lazy { 1001 }//点击登录请求code

    fun signIn() {
        val signInIntent = mGoogleSignInClient?.signInIntent
        activity.startActivityForResult(signInIntent, requestCode)
    }


    fun signOut() {
        mGoogleSignInClient!!.signOut().addOnCompleteListener { }
    }

    open fun setGoogleSignListener(googleSignListener: GoogleLoginListener) {
        mGoogleLoginListener = googleSignListener
    }

    fun revokeAccess() {
        mGoogleSignInClient!!.revokeAccess().addOnCompleteListener { }
    }

    /**
     * getResult throws ApiException on a failed sign-in. That is logged and reported through
     * googleLoginFail, which also fires when the task succeeded but has no account.
     */
    fun handleSignInResult(mGoogleSignAccount: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount? = mGoogleSignAccount.getResult(ApiException::class.java)
            if (mGoogleSignAccount.isSuccessful) {
                if (account != null) {
                    mGoogleLoginListener.googleLoginSuccess(account)
                } else {
                    mGoogleLoginListener.googleLoginFail()
                }
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            mGoogleLoginListener.googleLoginFail()
        }
    }

    init {
        this.activity = activity
        this.mGoogleLoginListener = mGoogleLoginListener
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        // Build a GoogleSignInClient with the options specified by gso.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        // The client is built once here, and signIn, signOut and revokeAccess all use it.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    interface GoogleLoginListener {
        fun googleLoginSuccess(account: GoogleSignInAccount)
        fun googleLoginFail()
    }
}
