/*
 * Sets a user password and requests a mail verification code for PassWordActivity. Both methods
 * serialize their bean with Gson into a JSON body and send it through the API transformer and the
 * view-bound scheduler. Either outcome hides the progress dialog, and the matching success method
 * runs only when the code is 0.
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
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.user.PassWordActivity
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class PassWordAP : XPresent<PassWordActivity>() {
    fun submitUserPwd(bean: EditPwdBean) {
        val strEntity = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .submitUserPwd(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    // The server message is shown for every reply that reaches onNext, so a
                    // nonzero code still shows the user the server's text.
                    ToastUtils.showMessage(v, result.msg)
                    if (result.code == 0) {
                        v.submitUserPwdSuccess()

                    }
                }

            })
    }

    /**
     * Unlike submitUserPwd, this shows no message. A nonzero code does nothing beyond hiding the
     * dialog, and getMailCodeSuccess runs only on code 0.
     */
    fun getMailCode(loginBean: LoginBean) {
        val strEntity = Gson().toJson(loginBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .getMailCode(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.getMailCodeSuccess()
                    }
                }

            })
    }
}
