/*
 * Fetches parameter data for the invite-code screen by posting a bean serialized as a UTF-8 JSON
 * body. The subscriber forwards data only when the code is 0 and data is present. Every other
 * outcome, including network errors, leaves the view untouched. No progress dialog or lifecycle
 * binding is handled here.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.activity.InvideCodeActivity
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class InvideCodeAP : XPresent<InvideCodeActivity>() {

    fun getParam(bean: ModelInfoBean) {
        val data5 = Gson().toJson(bean)
        val JSON = MediaType.parse("application/json; charset=utf-8")
        val kk = RequestBody.create(JSON, data5)

        Api.getDyService()
                .getParam(kk)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<ParamInfoModel>>() {

                    override fun onNext(result: BaseModel<ParamInfoModel>) {
                        // Both conditions must hold, so a code of 0 with null data is dropped as
                        // quietly as an error code.
                        if (result.code == 0 && result.data != null) {
                            v.getParamSuccess(result.data!!)
                        }
                    }

                    override fun onFail(error: NetError) {
                    }
                })
    }
}
