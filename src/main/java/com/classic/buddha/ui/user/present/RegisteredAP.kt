/*
 * Handles registration for RegisteredActivity: submitting the form, requesting a captcha image and
 * loading parameters. Each method serializes its bean with Gson into a JSON body and sends it
 * through the API transformer and scheduler. Registered and captchaImage are also bound to the
 * activity's lifecycle and hide the progress dialog on either outcome. A reply reaches the view
 * only when its code is 0, so failures produce no callback.
 */
package com.classic.buddha.ui.user.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.model.RegisteredBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.user.RegisteredActivity
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class RegisteredAP : XPresent<RegisteredActivity>() {

    /**
     * 注册
     */
    fun Registered(registeredBean: RegisteredBean) {

        val strEntity = Gson().toJson(registeredBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .registered(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<*>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<*>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.registeredSuccess()
                    }
                }
            })
    }

    /**
     * 生成验证码
     */
    fun captchaImage(registeredBean: ModelInfoBean) {

        val strEntity = Gson().toJson(registeredBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .captchaImage(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<*>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<*>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        // The whole reply, not just its data, is forwarded, so the activity has to
                        // pull the captcha out of the untyped model itself.
                        v.captchaImageSuccess(result)
                    }
                }
            })
    }

    /**
     * 获取参数
     */
    fun getParam(bean: ModelInfoBean) {
        val strEntity = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .getParam(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<ParamInfoModel>>() {
                // getParam hides no dialog, is not bound to the lifecycle and ignores failures. It
                // also needs data to be present before it calls getParamSuccess.
                override fun onFail(error: NetError) {
                }

                override fun onNext(result: BaseModel<ParamInfoModel>) {
                    if (result.code == 0&& result.data != null) {
                        v.getParamSuccess(result.data)
                    }
                }
            })
    }

}
