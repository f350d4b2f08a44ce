/*
 * Sends a password change to the server for FindPassWordActivity and reports back only on success.
 * The bean is serialized with Gson into a JSON request body, and the call runs through the API
 * transformer and scheduler. It is tied to the activity's lifecycle so it stops with the view.
 * Both outcomes hide the progress dialog, but only code 0 calls editPwdSuccess, so failures and
 * other codes leave the screen as it is.
 */
package com.classic.buddha.ui.user.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.EditPwdBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.user.FindPassWordActivity
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class FindPassWordAP : XPresent<FindPassWordActivity>() {
    /**
     * 更改密码
     */
    fun editPwd(bean: EditPwdBean) {
        val strEntity = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        Api.getDyService()
            .editPwd(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.editPwdSuccess()
                    }
                }
            })
    }
}
