/*
 * Presenter for the color-selection screen: it uploads a file as multipart and sends cart create
 * or edit requests as JSON, then hands each successful payload back to
 * CompanyInfoColorSelectActivity through a matching callback. Every call follows the same path:
 * build the body, call the service from Api.getDyService(), apply the API transformer, the
 * scheduler and the lifecycle binding, then hide the progress dialog in the subscriber. Data is
 * forwarded only when the response code is 0 and the needed payload is non-null. Nothing here
 * shows the dialog, and a failure or a non-zero code ends with the dialog hidden and no callback.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.activity.CompanyInfoColorSelectActivity
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.google.gson.Gson

import io.reactivex.FlowableTransformer

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CompanyInfoColorSelectAP : XPresent<CompanyInfoColorSelectActivity>() {

    /**
     * Takes a filesystem path. The file is not checked for existence here, and OkHttp reads its
     * bytes only when the request body is written.
     */
    fun uploadFile(path: String) {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        // The builder holds exactly this one part under the form name "file", so part(0) below is
        // that same part, which is what the service method takes.
        builder.addFormDataPart("file", file.name, requestBody)
        // Binding to the view's lifecycle drops results that arrive after the activity is gone.
        Api.getDyService().uploadFile(builder.build().part(0))
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<FileUploadBean>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                // The dialog is hidden before the code check, so it closes even when the server
                // reports a non-zero code.
                override fun onNext(result: BaseModel<FileUploadBean>) {
                    v.hideProgressDialog()
                    // Both the code and the url must pass, so a response with code 0 but no data
                    // or no url reaches the view as nothing.
                    if (result.code == 0 && result.data?.url != null) {
                        v.uploadFile(result.data.url)
                    }
                }
            })
    }

    /**
     * Same upload as uploadFile but from an existing File. The url goes to the view's
     * uploadFileByFile callback instead, so the activity can tell the two results apart.
     */
    fun uploadFileByFile(file: File) {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        builder.addFormDataPart("file", file.name, requestBody)
        Api.getDyService().uploadFile(builder.build().part(0))
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<FileUploadBean>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<FileUploadBean>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data?.url != null) {
                        v.uploadFileByFile(result.data.url)
                    }
                }
            })
    }

    /**
     * Gson serializes the whole request bean into a UTF-8 JSON body, and by Gson's default
     * settings null fields are left out.
     */
    fun getAIBWBusinessWebCoreShopping(bean: ShoppingCartReq) {
        var json = Gson().toJson(bean)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
        Api.getDyService().getAIBWBusinessWebCoreShopping(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AIBWCartInfo>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<AIBWCartInfo>) {
                    v.hideProgressDialog()
                    if (result.code == 0&&result.data!=null) {
                        v.getAIBWBusinessWebCoreShoppingSuccess(result.data)
                    }
                }
            })
    }
    /**
     * Sends the same kind of body to the edit-cart endpoint. Its result goes to the same
     * getAIBWBusinessWebCoreShoppingSuccess callback, so the view handles created and edited carts
     * alike.
     */
    fun getAIBWBusinessWebCoreEditCart(bean: ShoppingCartReq) {
        var json = Gson().toJson(bean)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
        Api.getDyService().getAIBWBusinessWebCoreEditCart(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AIBWCartInfo>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<AIBWCartInfo>) {
                    v.hideProgressDialog()
                    if (result.code == 0&&result.data!=null) {
                        v.getAIBWBusinessWebCoreShoppingSuccess(result.data)
                    }
                }
            })
    }

}
