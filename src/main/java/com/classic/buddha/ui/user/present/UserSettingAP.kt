/*
 * Handles the settings screen's password change and logout requests, and after a successful logout
 * signs the device back in as a tourist. Each call goes through Api.getDyService() with the shared
 * API transformer and scheduler, then reports back to the activity. The order is fixed: loginOut
 * clears the User singleton, then starts touristLogin with the stored "deviceID". touristLogin
 * saves the new token, logs the tourist user in, and only then calls loginOutSuccess.
 */
package com.classic.buddha.ui.user.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.EditPwdBean
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.user.UserSettingActivity
import com.classic.buddha.utils.SharePreferceUtils
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class UserSettingAP : XPresent<UserSettingActivity>() {

    /**
     * The bean is sent as a UTF-8 JSON body. The progress dialog closes whether the request fails
     * or gets a reply, but editPwdSuccess runs only for code 0, so a non-zero code just closes the
     * dialog and shows nothing.
     */
    fun  editPwd( bean: EditPwdBean){
        val loginBeanStr = Gson().toJson(bean)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val requestBody = RequestBody.create(mediaType, loginBeanStr)
        // Because of bindToLifecycle, the reply is dropped once the activity's lifecycle ends.
        Api.getDyService().editPwd(requestBody)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                    override fun onFail(error: NetError?) {
                        v.hideProgressDialog()
                    }
                    override fun onNext(result: BaseModel<BaseInfoModel>) {
                        v.hideProgressDialog()
                        if (result.code==0){
                            v.editPwdSuccess()
                        }
                    }
                })
    }

    fun loginOut() {
        Api.getDyService().loginOut()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                    override fun onFail(error: NetError?) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<BaseInfoModel>) {
                        v.hideProgressDialog()
                        // Only code 0 clears the local user and starts the tourist login; any
                        // other code leaves the session as it was.
                        if (result.code ==0) {
                            User.getInstance().logoutSuccess()
                          val loginBean= LoginBean()
                          loginBean.userMark = SharePreferceUtils.getString("deviceID")
                          loginBean.appType="budda"
                             touristLogin(loginBean)
                            // The logout message appears right away, before the tourist login
                            // reply arrives, because touristLogin only starts an async request.
                            ToastUtils.showMessage(v,result.msg)
                        }
                    }
                })
    }

    //游客登陆
    fun touristLogin(loginBean: LoginBean) {
        val loginBeanStr = Gson().toJson(loginBean)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val requestBody = RequestBody.create(mediaType, loginBeanStr)
        // This chain has no bindToLifecycle, so its callbacks can still run after the settings
        // screen has closed.
        Api.getDyService().touristLogin(requestBody)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                    override fun onNext(result: BaseModel<BaseInfoModel>) {
                        // The token is saved and loginOutSuccess is called only when code is 0 and
                        // data is present, so the logout counts as complete only once a tourist
                        // session replaces it.
                        if (result.code ==0&&result.data!=null){
                            SharePreferceUtils.setString("USER_TOKEN",result.data.token)
                            if(result.data!=null){
                                User.getInstance().loginSuccess(result.data.clientUser)
                            }
                            v.loginOutSuccess()
                        }

                    }

                    override fun onFail(error: NetError?) {
                        // A failed tourist login only shows the error message. The earlier logout
                        // has already cleared the user, and loginOutSuccess is never called.
                        ToastUtils.showMessage(v, error?.message)
                    }
                })
    }
}
