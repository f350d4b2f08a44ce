/*
 * Presenter for CreateMemberActivity that sends membership requests to the server and reports
 * results back to the view v. Each method serializes its bean to JSON with Gson, wraps it as a
 * UTF-8 JSON request body, and subscribes through the API transformer and a scheduler. A response
 * counts as success only when its code is 0. Other codes and network errors either close the
 * progress dialog, call a failure callback, or are dropped. Calls that compose bindToLifecycle are
 * tied to the view's lifecycle.
 */
package com.classic.buddha.ui.third.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.MUser
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.model.OrderBuyBean
import com.classic.buddha.ui.mine.model.PayResultModel
import com.classic.buddha.ui.third.CreateMemberActivity
import com.classic.buddha.ui.third.model.DirectorInfoBean
import com.classic.buddha.ui.third.model.MemberUpgradeModel
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class CreateMemberAP : XPresent<CreateMemberActivity>() {


    /**
     * 会员等级列表-购买会员
     */
    fun getMemberBuyList(bean: DirectorInfoBean) {
        val gson = Gson().toJson(bean)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson)
        // This request passes v to getScheduler and is not bound to the lifecycle. Failures and
        // non-zero codes produce no callback, so the view hears nothing in those cases.
        Api.getDyService().getMemberBuyList(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<MemberUpgradeModel>>() {
                override fun onFail(error: NetError) {

                }

                override fun onNext(result: BaseModel<MemberUpgradeModel>) {
                    if (0 == result.code) {
                        v.getMemberBuyListSuccess(result.data)
                    }
                }
            })
    }

    /**
     * 购买-创建订单
     */
    fun createOrder(bean: OrderBuyBean) {
        val gson = Gson().toJson(bean)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson)
        Api.getDyService().createOrder(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<PayResultModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<PayResultModel>) {
                    // The dialog is hidden before the code check, so it closes whether or not the
                    // order was created.
                    v.hideProgressDialog()
                    if (0 == result.code) {
                        v!!.createOrderSuccess(result.data)
                    }

                }
            })
    }

    /**
     * 购买-google支付回调
     */
    fun googlePayCallback(bean: OrderBuyBean) {
        val gson = Gson().toJson(bean)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson)
        Api.getDyService().googlePayCallback(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<PayResultModel>>() {
                // A network failure reaches the view through its own failure callback. A non-zero
                // code below only hides the dialog, and on success the presenter does not hide the
                // dialog.
                override fun onFail(error: NetError) {
                    XLog.e("---------------谷歌支付返回onFail")
                    v!!.googlePayCallbackonFail()
                }

                override fun onNext(result: BaseModel<PayResultModel>) {
                    XLog.e("---------------谷歌支付成功$result")
                    if (0 == result.code) {
                        v!!.googlePayCallbackSuccess()
                    }else{
                        v.hideProgressDialog()
                    }

                }
            })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(bean: ModelInfoBean) {
        val gson = Gson().toJson(bean)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson)
        Api.getDyService().getUserInfo(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MUser>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MUser>) {
                    v.hideProgressDialog()
                    // Both a zero code and non-null data are needed. The user singleton is updated
                    // before the view's loginSuccess runs, so the stored user is already set when
                    // the view is notified.
                    if (0 == result.code && result.data != null) {
                        User.getInstance().loginSuccess(result.data)
                        v.loginSuccess()
                    }
                }
            })
    }


}
