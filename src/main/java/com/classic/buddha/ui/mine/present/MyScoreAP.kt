/*
 * Drives MyScoreActivity's purchase flow with three independent requests: fetching the score
 * purchase list, creating an order and reporting a Google payment result to the server. Each
 * method serialises its bean with Gson into a JSON request body and calls Api.getDyService(). The
 * response passes through the shared API transformer, the scheduler and the view's lifecycle
 * binding before reaching the callbacks. The only state shared between methods is the attached
 * view v. Every callback hides the progress dialog before anything else.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.activity.MyScoreActivity
import com.classic.buddha.ui.mine.model.OrderBuyBean
import com.classic.buddha.ui.mine.model.PayResultModel
import com.classic.buddha.ui.mine.model.ScoreModel
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class MyScoreAP : XPresent<MyScoreActivity>() {

    /**
     * 获取积分购买列表
     */
    fun getScoreBuyList(loginBean: ModelInfoBean) {
        // The caller's bean is changed in place and keeps scoreType 0 after this call; MyWalletAP
        // posts the same endpoint with 1.
        loginBean.scoreType = 0
        val gson = Gson()
        val json = gson.toJson(loginBean)
        // The Gson output becomes the request body, labelled as UTF-8 JSON.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        Api.getDyService().getScoreBuyList(requestBody).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose<BaseModel<ScoreModel>>(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<ScoreModel>>() {
                override fun onNext(result: BaseModel<ScoreModel>) {
                    v.hideProgressDialog()
                    // Only code 0 reaches getScoreBuyListSuccess; any other code goes to
                    // getBeInvitedUsersFail, while a network failure only hides the dialog.
                    if (result.code == 0) {
                        v.getScoreBuyListSuccess(result.data!!)
                    }else{
                        v.getBeInvitedUsersFail()
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 下单
     */
    fun createOrder(bean: OrderBuyBean) {
        val gson = Gson()
        val json = gson.toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        // The same transformer, scheduler and lifecycle chain as the list request, here typed for
        // PayResultModel.
        Api.getDyService().createOrder(requestBody).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose<BaseModel<PayResultModel>>(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<PayResultModel>>() {
                override fun onNext(result: BaseModel<PayResultModel>) {
                    v.hideProgressDialog()
                    // A nonzero code does nothing beyond hiding the dialog, and neither does a
                    // network failure, so the view is told only of a created order.
                    if (result.code == 0) {
                        v.createOrderSuccess(result.data!!)
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 获取谷歌充值结果
     */
    fun googlePayCallback(bean: OrderBuyBean) {
        val gson = Gson()
        val json = gson.toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        Api.getDyService().googlePayCallback(requestBody).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose<BaseModel<PayResultModel>>(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<PayResultModel>>() {
                override fun onNext(result: BaseModel<PayResultModel>) {
                    v.hideProgressDialog()
                    // A nonzero code gets no view callback here; only a network failure reaches
                    // googlePayCallbackonFail.
                    if (result.code == 0) {
                        v.googlePayCallbackSuccess()
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                    v.googlePayCallbackonFail()
                }
            })
    }

}
