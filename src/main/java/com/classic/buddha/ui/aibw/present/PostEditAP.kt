/*
 * Presenter for PostEditActivity that uploads a post's media and then publishes the post.
 * uploadFile turns each selected LocalMedia into a multipart upload on an io thread and zips them
 * so URLs keep the selection order. It then reports either getUploadResult or getUploadFailed, and
 * an empty selection is answered at once with an empty list. postRelease sends the post as JSON
 * and tells the view whether the code was 0.
 */
package com.classic.buddha.ui.aibw.present

import android.text.TextUtils

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.news.PostEditActivity
import com.classic.buddha.ui.news.model.PostReleaseReq
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PostEditAP: XPresent<PostEditActivity>() {

    /**
     * @param type 2 上传原文件（无compressPath），其他上传压缩文件（需有compressPath）
     */
    fun uploadFile(imageList: List<LocalMedia>,type:Int=0) {
        val mObservables: MutableList<Observable<*>> = ArrayList()

        for (i in imageList.indices) {
            // With type 2 nothing is skipped. Otherwise items lacking a compressPath are dropped,
            // so the count check later fails.
            if (type != 2 && TextUtils.isEmpty(imageList[i].getCompressPath())) {
                continue
            }
            mObservables.add(
                Observable.just(1).subscribeOn(Schedulers.io()).flatMap { integer ->
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val file: File
                    if (type == 2) {
                        file = File(imageList[i].getRealPath())
                    } else {
                        file = File(imageList[i].getCompressPath())
                    }

                    val image = RequestBody.create(
                        MediaType.parse("application/octet-stream"),
                        file
                    )
                    builder.addFormDataPart("file", file.name, image)
                    // uploadSingleFile is not wrapped in XApi's transformer here, so each raw
                    // BaseModel reaches zip and its code is checked there.
                    Api.getDyService().uploadSingleFile(builder.build().part(0))
                }
            )
        }
        if (mObservables.isEmpty()) {
            // For example, two items with no compressPath under type 0 produce no uploads, so the
            // view gets getUploadFailed rather than an empty result.
            if (imageList.isEmpty()) v.getUploadResult(ArrayList<String>()) else v.getUploadFailed()
            return
        }
        // zip preserves the order of imageList. An empty list would emit nothing, so that case is
        // answered above.
        Observable.zip(mObservables) { objects: Array<Any?> ->
            var baseModel: BaseModel<*>
            val uploadPicList: MutableList<String> = ArrayList()
            for (o in objects) {
                XLog.d("上传结果 = $o")
                baseModel = o as BaseModel<*>
                // A code-0 result with null data adds no URL and so also fails the size check.
                if (baseModel.code == 0) {
                    if (baseModel.data != null) {
                        XLog.d("上传成功" + (baseModel.data as FileUploadBean).url)
                        uploadPicList.add((baseModel.data as FileUploadBean).url)
                    }
                    XLog.d("上传成功")
                } else {
                    XLog.d("上传失败")
                }
            }
            uploadPicList
        }.subscribe({ strings: List<String> ->
            if (imageList.size == strings.size) {
                //全部上传成功
                v.getUploadResult(strings)
            } else {
                XLog.e("图片没有全部上传成功")
                // Any non-zero code or skipped item ends here. For example, 3 items with one
                // failure yield 2 URLs and a failure callback.
                v.getUploadFailed()
            }
            XLog.d("上传成功的数量 = " + strings.size + " 请求的数量= " + imageList.size + "---+" + Thread.currentThread().name)
        },
            { t: Throwable? ->
                t?.printStackTrace()
                LogUtils.e("文件上传失败"+t?.message)
                // An error in any single upload ends the whole zip, so one network error fails the
                // entire batch.
                v.getUploadFailed()
            }
        )
    }

    /**
     * 发布帖子
     */
    fun postRelease(bean: PostReleaseReq){
        // The post request is serialized with Gson into a UTF-8 JSON body.
        var json = Gson().toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().postRelease(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<Any>) {
                    v.hideProgressDialog()
                    // The view gets a plain success flag from the code. On a network failure only
                    // the dialog is hidden and getPostReleaseResult is not called.
                    v.getPostReleaseResult(result.code==0)
                }

            })
    }
}
