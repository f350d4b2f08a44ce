/*
 * Sends merchant and personal check or detail requests for AIBWFragment through Api.getDyService()
 * and hands each reply back to the fragment. Two methods serialize a request bean to a JSON body
 * with Gson; the other two send no body. Every chain goes through the API transformer, then the
 * scheduler, then the fragment's lifecycle binding, and only after that subscribes. Each handler
 * hides the progress dialog whether the call succeeds or fails. The matching ...Success callback
 * runs only when code is 0 and data is non-null; every other outcome ends with the dialog hidden
 * and nothing else.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.AIBWFragment
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.MerchantDataRes
import com.classic.buddha.ui.aibw.model.MerchantInfo
import com.classic.buddha.ui.aibw.model.PersonalDataReq
import com.classic.buddha.ui.aibw.model.PersonalDataRes
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class AIBWFP : XPresent<AIBWFragment>() {

    /**
     * Posts the MerchantInfo as JSON and expects a MerchantDataRes back.
     */
    fun getAIBWCodeOtherCheckauth(bean: MerchantInfo) {

        val gson = Gson()
        // By default Gson leaves null fields out, so unset fields of the bean are absent from the
        // body rather than sent as null.
        val strEntity = gson.toJson(bean)

        // With a charset in the media type, OkHttp encodes the JSON string as UTF-8.
        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        // Binding to the fragment's lifecycle ends the subscription with that lifecycle, so
        // neither handler calls into a fragment whose binding has ended.
        Api.getDyService().getAIBWCodeOtherCheckauth(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MerchantDataRes>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MerchantDataRes>) {
                    v.hideProgressDialog()
                    // Code 0 with null data, or any other code that reaches here, only hides the
                    // dialog; the null check just before keeps the !! from throwing.
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWCodeOtherCheckauthSuccess(result.data!!)
                    }
                }
            })
    }

    /**
     * Takes no request body; the reply is parsed as PersonalDataRes.
     */
    fun getAIBWCodePersonalCheck() {


        Api.getDyService().getAIBWCodePersonalCheck()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<PersonalDataRes>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<PersonalDataRes>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWCodePersonalCheckSuccess(result.data!!)
                    }
                }
            })
    }

    /**
     * No request body; the reply is parsed as PersonalDataReq and passed whole to the fragment.
     */
    fun getAIBWBusinessPersonalDetail() {


        Api.getDyService().getAIBWBusinessPersonalDetail()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<PersonalDataReq>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<PersonalDataReq>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWBusinessPersonalDetailSuccess(result.data!!)
                    }
                }
            })
    }

    /**
     * Same flow as getAIBWCodeOtherCheckauth, but the body is a ModelInfoBean and the reply is
     * parsed as MerchantDataReq.
     */
    fun getAIBWCodeMerchanDetail(bean: ModelInfoBean) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)

        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWCodeMerchanDetail(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MerchantDataReq>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MerchantDataReq>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWCodeMerchanDetailSuccess(result.data!!)
                    }
                }
            })
    }
}
