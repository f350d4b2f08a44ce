/*
 * Loads, settles, deletes from and edits the shopping cart for CodeShopCartActivity through four
 * requests, each with a Gson-serialized bean as its JSON body. Every handler hides the progress
 * dialog first. The list load routes every non-success path, whether error, non-zero code or null
 * data, to getDirectorySaveListFail. Settlement chooses between its success and fail callbacks by
 * code alone. Delete and edit report only success. Only the list load reads the reply data; the
 * other three look at code and ignore the parsed body.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.activity.CodeShopCartActivity
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.ClassifyCodeData
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.model.ShoppingCartSettlementReq
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class CodeShopCartAP : XPresent<CodeShopCartActivity>() {

    /**
     * Has three outcomes: code 0 with data passes the cart list on; code 0 with null data and any
     * other code both go to getDirectorySaveListFail.
     */
    fun getAIBWBusinessWebCoreCartList(bean: ModelInfoBean) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)

        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessWebCoreCartList(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<ClassifyCodeData>>() {
                // Transport errors and server rejections (made errors by the transformer) also
                // report through getDirectorySaveListFail.
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                    v.getDirectorySaveListFail()
                }

                override fun onNext(result: BaseModel<ClassifyCodeData>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        // A code of 0 with a null data is handled like a rejected request, so the
                        // activity never receives a missing list as success.
                        if (result.data != null) {
                            v.getAIBWBusinessWebCoreCartListSuccess(result.data!!)
                        } else {
                            v.getDirectorySaveListFail()
                        }
                    } else {
                        v.getDirectorySaveListFail()
                    }

                }
            })
    }

    /**
     * The reply is parsed as ClassifyCodeData, but data is never read.
     */
    fun getAIBWBusinessWebCoreSettlement(bean: ShoppingCartSettlementReq) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)
        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessWebCoreSettlement(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<ClassifyCodeData>>() {
                // A transport error or a transformed rejection only hides the dialog here;
                // getAIBWBusinessWebCoreSettlementFail is not called.
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<ClassifyCodeData>) {
                    v.hideProgressDialog()
                    // A non-zero code that reaches onNext, for example 1, goes to the fail
                    // callback.
                    if (result.code == 0) {
                        v.getAIBWBusinessWebCoreSettlementSuccess()
                    } else {
                        v.getAIBWBusinessWebCoreSettlementFail()
                    }
                }
            })
    }

    /**
     * Uses the same request type as settlement. An error or a non-zero code only hides the dialog.
     */
    fun getAIBWBusinessCoreDelcart(bean: ShoppingCartSettlementReq) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)
        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessCoreDelcart(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<ClassifyCodeData>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<ClassifyCodeData>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.getAIBWBusinessCoreDelcartSuccess()
                    }
                }
            })
    }

    /**
     * The AIBWCartInfo in the reply is not read, and the success callback takes no arguments.
     */
    fun getAIBWBusinessWebCoreEditCart(bean: ShoppingCartReq) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)
        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessWebCoreEditCart(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AIBWCartInfo>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<AIBWCartInfo>) {
                    v.hideProgressDialog()
                    // A non-zero code ends here with only the dialog hidden.
                    if (result.code == 0) {
                        v.getAIBWBusinessWebCoreEditCartSuccess()
                    }
                }
            })
    }
}
