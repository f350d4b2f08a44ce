/*
 * Fetches a ScoreModel detail for MyScoreDetailActivity by posting the given ModelInfoBean as JSON
 * through Api.getDyService(). The response passes through XApi's transformer and scheduler and the
 * activity's lifecycle binding. The outcome is then delivered to the view, which hides its
 * progress dialog before either the success or the fail callback.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.activity.MyScoreDetailActivity
import com.classic.buddha.ui.mine.model.ScoreModel
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class ScoreDetailAP : XPresent<MyScoreDetailActivity>() {

    /**
     * 获取详情
     */
    fun getUserScoreDetail(loginBean: ModelInfoBean) {
        // Unlike the list requests in MyScoreAP and MyWalletAP, the bean is serialised exactly as
        // the caller passed it, with no field set here.
        val gson = Gson()
        val json = gson.toJson(loginBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        // bindToLifecycle is composed last, so the subscription follows the activity's lifecycle
        // after the transformer and the scheduler have been applied.
        Api.getDyService().getUserScoreDetail(requestBody).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose<BaseModel<ScoreModel>>(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<ScoreModel>>() {
                override fun onNext(result: BaseModel<ScoreModel>) {
                    v.hideProgressDialog()
                    // Only code 0 counts as success. Other codes go to getBeInvitedUsersFail, as do
                    // network failures.
                    if (result.code == 0) {
                        v.getUserScoreDetailSuccess(result.data!!)
                    }else{
                        v.getBeInvitedUsersFail()
                    }
                }

                // Hiding the dialog before reporting the failure means the view never stays behind
                // a spinner after an error.
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                    v.getBeInvitedUsersFail()
                }
            })
    }

}
