/*
 * Presenter for CompanyInfoTwoActivity that sends requests through Api.getDyService and hands the
 * results back to the view v. The single-call methods share one pattern. They build a request, run
 * it through XApi's transformer and scheduler and the view's lifecycle binding, hide the progress
 * dialog on both failure and success, and call a view callback only when code is 0 and data is
 * present. uploadImageFile builds one io-thread observable per picked image and zips them, so the
 * URLs come back in list order after all uploads finish. No state is kept between calls.
 */
package com.classic.buddha.ui.aibw.present

import android.text.TextUtils

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.model.MLanguage
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.activity.CompanyInfoTwoActivity
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every method reads the view through v, so calls only make sense while an activity is attached.
 */
class CompanyInfoTwoAP:XPresent<CompanyInfoTwoActivity>() {

    /**
     * Sends the file at path as one multipart part and passes the returned URL to v.uploadFile.
     */
    fun uploadFile(path:String){

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        // The part is always typed application/octet-stream, whatever the real file type is.
        val image = RequestBody.create(
            MediaType.parse("application/octet-stream"), file
        )
        builder.addFormDataPart("file", file.name, image)

        // part(0) takes the single part added above, because the service method accepts one
        // MultipartBody.Part rather than the whole body.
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
                    // The safe call covers both a null data and a null url, so the view never
                    // receives a null URL.
                    if (result.code == 0 && result.data?.url != null){
                        v.uploadFile(result.data.url)
                    }
                }
        })
    }

    /**
     * Uploads each picked image's compressed file, keeps the url of each saved one, and calls
     * getUploadResult only when every item in imageList has a URL.
     */
    fun uploadImageFile(imageList: List<LocalMedia>) {
        // Holds one observable per image that has a compressed path, in imageList order.
        val mObservables: MutableList<Observable<*>> = ArrayList()
        for (i in imageList.indices) {
            // A skipped item sends nothing, so the later count check fails. For example, with 3
            // images where one has no compressPath, only 2 URLs come back and getUploadResult is
            // not called.
            if (TextUtils.isEmpty(imageList[i].getCompressPath())) {
                continue
            }

            // just(1) with subscribeOn(io) moves the upload onto an io thread; the emitted integer
            // is never used.
            mObservables.add(
                Observable.just(1).subscribeOn(Schedulers.io()).flatMap { integer ->
                    // A saved image is a url already. It gets a code-0 result without uploading,
                    // as the personal shop's product images do.
                    if (imageList[i].compressPath.contains("http")) {
                        // The response is built locally with code 0 and the existing URL, so the
                        // zip step below treats it like a finished upload.
                        return@flatMap Observable.just(BaseModel<FileUploadBean>().also {
                            it.code = 0
                            it.data = FileUploadBean().also { bean -> bean.url = imageList[i].compressPath }
                        })
                    }
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val file = File(imageList[i].compressPath)
                    val image = RequestBody.create(
                        MediaType.parse("application/octet-stream"),
                        file
                    )
                    builder.addFormDataPart("file", file.name, image)
                    Api.getDyService().uploadSingleFile(builder.build().part(0))
                }
            )
        }
        // zip waits until every inner observable has emitted once, then passes their results as an
        // array in the same order they were added.
        Observable.zip(mObservables) { objects: Array<Any?> ->
            var baseModel: BaseModel<*>
            val uploadPicList: MutableList<String> = ArrayList()
            for (o in objects) {
                baseModel = o as BaseModel<*>
                // A non-zero code, or code 0 with null data, adds no URL, which shortens the list
                // and makes it miss the size check.
                if (baseModel.code == 0) {
                    if (baseModel.data != null) {
                        XLog.d("上传成功" + (baseModel.data as FileUploadBean).url)
                        uploadPicList.add((baseModel.data as FileUploadBean).url)
                    }
                } else {
                    XLog.d("上传失败")
                }
            }
            // The list keeps imageList order minus any failed entries.
            uploadPicList
        }.subscribe({ strings: MutableList<String> ->
            if (imageList.size == strings.size) {
                //全部上传成功
                v.getUploadResult(strings)
            } else {
                // This branch only logs. For example, 4 images with one failed upload give 3 URLs
                // and no view callback.
                XLog.e("图片没有全部上传成功")
            }
            XLog.d("上传成功的数量 = " + strings.size + " 请求的数量= " + imageList.size + "---+" + Thread.currentThread().name)
        }
        ) { throwable: Throwable -> throwable.printStackTrace() }
    }

    /**
     * 获取语言列表
     */
    fun getAIBWBusinessWConfigLanguageLists(){
        // A default ModelInfoBean is serialized as the JSON body of the language request.
        val bean = ModelInfoBean()
        var json = Gson().toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getAIBWBusinessWConfigLanguageLists(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MutableList<MLanguage>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MutableList<MLanguage>>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        // Only a code-0 response with a non-null list reaches the view; an empty
                        // list is still passed on.
                        v.getAIBWBusinessWConfigLanguageListSuccess(result.data)
                    }
                }
            })
    }

    /**
     * 获取其他图标列表
     */
    fun getAIBWOtherIconLists(){
        // The icon request carries no body. Its result handling mirrors the language list.
        Api.getDyService().getAIBWOtherIconLists()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<MutableList<NetWorkInfo>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MutableList<NetWorkInfo>>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.ggetAIBWOtherIconListSuccess(result.data)
                    }
                }
            })
    }
}
