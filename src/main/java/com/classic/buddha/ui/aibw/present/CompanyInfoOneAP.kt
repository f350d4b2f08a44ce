/*
 * Presenter for the first company-info screen: it loads classification and enterprise-type lists,
 * uploads a file, sends a license image for recognition and submits merchant details, reporting
 * each result to CompanyInfoOneActivity. A request carries a JSON body built by Gson, a single
 * multipart "file" part, or no body at all. Each one runs through the API transformer, the
 * scheduler and the view's lifecycle binding. Every subscriber hides the progress dialog on both
 * failure and response, and it calls the view's success method only on code 0; some methods also
 * require non-null data.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.activity.CompanyInfoOneActivity
import com.classic.buddha.ui.aibw.model.ClassifyCodeData
import com.classic.buddha.ui.aibw.model.ClassifyReqBean
import com.classic.buddha.ui.aibw.model.MerchantDataRes
import com.classic.buddha.ui.aibw.model.MerchantInfo
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean
import com.google.gson.Gson

import io.reactivex.FlowableTransformer

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CompanyInfoOneAP : XPresent<CompanyInfoOneActivity>() {
    /**
     * The request bean becomes the UTF-8 JSON body, and the list in the response is passed to the
     * view as is.
     */
    fun getAIBWBusinessClassifyinfoComboBox(bean: ClassifyReqBean) {
        var json = Gson().toJson(bean)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
        // The lifecycle binding stops results from reaching the activity after it is gone.
        Api.getDyService().getAIBWBusinessClassifyinfoComboBox(body)
        .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MutableList<ClassifyCodeData>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MutableList<ClassifyCodeData>>) {
                    v.hideProgressDialog()
                    // An empty list still passes this check and reaches the view; only a null list
                    // is dropped.
                    if (result.code == 0&&result.data!=null) {
                        v.getAIBWBusinessClassifyinfoComboBoxSuccess(result.data)
                    }
                }
            })
    }

    /**
     * Same path-based upload as elsewhere: the single "file" part is taken back out with part(0),
     * and only a response with code 0 and a non-null url calls the view.
     */
    fun uploadFile(path: String) {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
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
                        v.uploadFile(result.data.url)
                    }
                }
            })
    }

    /**
     * Packs the image at path the same way as uploadFile but posts it to the license-recognition
     * endpoint. The response is read as FileUploadBean.
     */
    fun getAIBWOtherOrcLicenseIdentify(path: String) {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        builder.addFormDataPart("file", file.name, requestBody)
        Api.getDyService().getAIBWOtherOrcLicenseIdentify(builder.build().part(0))
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<FileUploadBean>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<FileUploadBean>) {
                    v.hideProgressDialog()
                    // Only the code is checked here, so result.data is forwarded as it came,
                    // including when it is null.
                    if (result.code == 0) {
                        v.getAIBWOtherOrcLicenseIdentify(result.data)
                    }
                }
            })
    }

    /**
     * Takes no input and sends no body. The enterprise-type list is forwarded when the code is 0
     * and the list is non-null.
     */
    fun aiEnterpriseTypeList() {
        Api.getDyService().aiEnterpriseTypeList()
        .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MutableList<EnterpriseTypeBean>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MutableList<EnterpriseTypeBean>>) {
                    v.hideProgressDialog()
                    if (result.code == 0&&result.data!=null) {
                        v.aiEnterpriseTypeListSuccess(result.data)
                    }
                }
            })
    }

    /**
     * Posts the merchant details as a UTF-8 JSON body built by Gson.
     */
    fun getAIBWCodeOtherMerchantauth(bean: MerchantInfo) {
        var json = Gson().toJson(bean)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
        Api.getDyService().getAIBWCodeOtherMerchantauth(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MerchantDataRes>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MerchantDataRes>) {
                    v.hideProgressDialog()
                    // The MerchantDataRes payload is ignored; the view is only told that the
                    // submission returned code 0.
                    if (result.code == 0) {
                        v.getAIBWCodeOtherMerchantauthSuccess()
                    }
                }
            })
    }

}
