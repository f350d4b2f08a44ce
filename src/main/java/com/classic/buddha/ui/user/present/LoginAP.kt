/*
 * Runs tourist, normal and third-party login for LoginActivity, and fetches the user's profile.
 * Each method serializes its bean to a JSON body with Gson and sends it through the API
 * transformer and a scheduler. On code 0 with data, each login method stores the returned token
 * under USER_TOKEN and passes the client user to User.getInstance().loginSuccess. The loginType
 * preference records how the user logged in: a normal login clears it, a third-party login sets it
 * from the bean, and a tourist login leaves it as it is. Every method except touristLogin hides
 * the progress dialog on both outcomes and calls the view's loginSuccess when the reply succeeds.
 */
package com.classic.buddha.ui.user.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.MUser
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.user.LoginActivity
import com.classic.buddha.utils.SharePreferceUtils
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class LoginAP : XPresent<LoginActivity>() {

    /**
     * 游客登录
     */
    fun touristLogin(loginBean: LoginBean) {

        // A tourist login never touches the view, so it shows no dialog and sends no success
        // callback. Failures are ignored, and a good reply only saves the token and the user.
        val strEntity = Gson().toJson(loginBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .touristLogin(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    if (result.code == 0 && result.data != null) {

                        SharePreferceUtils.setString("USER_TOKEN", result.data!!.token)
                        if (result.data != null) {
                            User.getInstance().loginSuccess(result.data!!.clientUser)
                        }

                    }
                }

            })
    }
    /**
     * 普通登录
     */
    fun login(loginBean: LoginBean) {

        val strEntity = Gson().toJson(loginBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .login(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        // Clears loginType so a password login is not treated as third-party;
                        // thirdLogin writes the provider type under the same key.
                        SharePreferceUtils.setString("loginType","")
                        SharePreferceUtils.setString("USER_TOKEN", result.data!!.token)
                        if (result.data != null) {
                            User.getInstance().loginSuccess(result.data!!.clientUser)
                            v.loginSuccess()
                        }

                    }
                }

            })
    }
    /**
     * 第三方登录
     */
    fun thirdLogin(loginBean: LoginBean) {

        val strEntity = Gson().toJson(loginBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .thirdLogin(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (result.code == 0&& result.data != null) {
                        // Stores the login type taken from the request bean, not from the reply,
                        // so later code can tell which third-party login was used.
                        SharePreferceUtils.setString("loginType",loginBean.loginType)
                        SharePreferceUtils.setString("USER_TOKEN", result.data!!.token)
                        if (result.data!=null){
                            User.getInstance().loginSuccess(result.data!!.clientUser)
                            v.loginSuccess()
                        }
                    }
                }

            })
    }
    /**
     * 获取用户详细信息
     */
    fun getUserInfo(bean: ModelInfoBean) {
        // Unlike the login methods, this leaves the stored token alone. It replaces the current
        // user with the fetched profile and then calls loginSuccess, so the view handles a profile
        // refresh the same way as a fresh login.
        val strEntity = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .getUserInfo(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MUser>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MUser>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        User.getInstance().loginSuccess(result.data!!)
                        v.loginSuccess()
                    }
                }
            })
    }
}
