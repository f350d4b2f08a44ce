/*
 * Presenter for MyChargeRecordActivity that fetches the user's score detail. The ModelInfoBean is
 * serialized with Gson into a JSON body and posted to getUserScoreDetail, and the result is routed
 * back through the activity's callbacks while the subscription is tied to its lifecycle.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.activity.MyChargeRecordActivity
import com.classic.buddha.ui.mine.model.ScoreModel
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class MyChargeRecordAP : XPresent<MyChargeRecordActivity>() {
    fun getUserScoreDetail(loginBean: ModelInfoBean) {
        val gson = Gson()
        val json = gson.toJson(loginBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getUserScoreDetail(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<ScoreModel>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<ScoreModel>) {
                        // Code 0 passes result.data on without a null check, and any other code
                        // goes to getBeInvitedUsersFail, while a network error only hides the
                        // dialog.
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            v.getUserScoreDetailSuccess(result.data)
                        } else {
                            v.getBeInvitedUsersFail()
                        }
                    }
                })
    }
}
