/*
 * Presenter for PersonalCodeColorActivity with three independent calls: two file uploads and one
 * generate request. Each call goes through XApi's transformer, scheduler and lifecycle binding.
 * Each hides the progress dialog in both onFail and onNext and calls the view back only on code 0.
 * The two uploads differ only in their input, a path or a File, and in which view callback
 * receives the URL, so the view can tell which upload answered.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.activity.PersonalCodeColorActivity
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.PersonalDataReq
import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInfoCodeColorAP :XPresent<PersonalCodeColorActivity>(){

    /**
     * Uploads the file at path as the part "file" and reports the URL through v.uploadFile when
     * code is 0 and a URL came back.
     */
    fun uploadFile(path:String){

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        val image = RequestBody.create(
            MediaType.parse("application/octet-stream"), file
        )
        // The form field is named "file" and carries the file's own name, typed as
        // application/octet-stream.
        builder.addFormDataPart("file", file.name, image)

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
                    if (result.code == 0 && result.data?.url != null){
                        v.uploadFile(result.data.url)
                    }
                }
        })
    }

    /**
     * Same request as uploadFile, but it takes a File directly and reports through
     * v.uploadFileByFile instead.
     */
    fun uploadFileByFile(file:File){

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val image = RequestBody.create(
            MediaType.parse("application/octet-stream"), file
        )
        builder.addFormDataPart("file", file.name, image)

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
                    if (result.code == 0 && result.data?.url != null){
                        // The URL is only passed on when code is 0 and a URL is present.
                        v.uploadFileByFile(result.data.url)
                    }
                }
        })
    }

    /**
     * Serializes the request with Gson into a UTF-8 JSON body.
     */
    fun getAIBWBusinessPersonalGenerate(bean: PersonalDataReq){
        var json = Gson().toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getAIBWBusinessPersonalGenerate(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AIBWCartInfo>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<AIBWCartInfo>) {
                    v.hideProgressDialog()
                    // The returned AIBWCartInfo is not read; code 0 alone triggers the success
                    // callback.
                    if (result.code == 0) {
                        v.getAIBWBusinessPersonalGenerateSuccess()
                    }
                }

            })
    }
}
