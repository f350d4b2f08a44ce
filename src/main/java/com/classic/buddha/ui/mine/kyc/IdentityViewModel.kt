/*
 * Runs an identity verification flow: it loads the current verification info, uploads either both
 * identity card images or a passport image together with a video, and then submits the returned
 * URLs to two verification endpoints at once. Each upload wraps one local file in a multipart form
 * part and runs on the IO scheduler. Zip waits for every upload and then builds a map of the
 * successful results. The verification requests are sent only when every expected key is present,
 * and the combined outcome lands in authResultLive. Set verifyMethod before calling uploadFile,
 * because it chooses which branch runs.
 */
package com.classic.buddha.ui.mine.kyc

import androidx.lifecycle.MutableLiveData
import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.base.BaseViewModel
import com.classic.buddha.model.CommonState
import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.model.AuthInfo
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class IdentityViewModel : BaseViewModel() {
    //0:证件验证 其他：护照验证
    var verifyMethod = 0
    //认证信息结果
    val authInfoLive = MutableLiveData<BaseModel<AuthInfo>>()
    //实名认证是否成功
    val realNameLive = MutableLiveData<CommonState<Boolean>>()
    /**
     * Carries the final result of uploadFile and auth. It holds code 0 with true only when both
     * verification calls succeed; otherwise it holds -1 with false and, when there is one, the
     * error message.
     */
    val authResultLive = MutableLiveData<CommonState<Boolean>>()
    //人像面文件路径
    var personPath: String = ""
    //国徽面文件路径
    var guohuiPath: String = ""
    //护照文件路径
    var passportPath: String = ""
    //视频文件路径
    var videoPath: String = ""

    //获取认证信息
    fun getAuthInfo() {
        // The request passes through the shared API transformer and scheduler, so the result is
        // delivered through the ApiSubscriber callbacks.
        Api.getDyService()
            .getAuthInfo()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<AuthInfo>>() {
                override fun onFail(error: NetError) {
                    // A network failure becomes a BaseModel with code -1 and the error message, so
                    // observers of authInfoLive get a value on both success and failure.
                    authInfoLive.postValue(BaseModel<AuthInfo>().apply {
                        this.code = -1
                        this.msg = error.errorMessage
                    })
                }

                override fun onNext(result: BaseModel<AuthInfo>) {
                    XLog.d("获取认证信息结果= ${result.code}")
                    authInfoLive.postValue(result)
                }

            })


    }

    /**
     * Uploads the needed files in parallel and calls auth with the returned URLs only if every
     * upload gives code 0 with data. The id card paths are read only when verifyMethod is 0 and
     * portPath only otherwise; videoPath is read in both cases.
     */
    fun uploadFile(
        idCardPersonPath: String,
        idCardGuohuiPath: String,
        portPath: String,
        videoPath: String
    ) {
        //视频文件上传
        val videoObservable = Observable.just(1)
            .subscribeOn(Schedulers.io())
            .flatMap { _ ->
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                val file = File(videoPath)
                val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file)
                builder.addFormDataPart("file", file.name, requestFile)
                // Each upload builds a one-part form under the field name file and sends just that
                // part. The response is turned into an Observable so it can be zipped with the
                // others.
                Api.getDyService().uploadFile(builder.build().part(0))
                    .compose(XApi.getApiTransformer())
                    .toObservable()
            }
        //图片上传
        if (verifyMethod == 0) {
            //证件验证
            val observable1 = Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap { _ ->
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val file = File(idCardPersonPath)
                    val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file)
                    builder.addFormDataPart("file", file.name, requestFile)
                    Api.getDyService().uploadFile(builder.build().part(0))
                        .compose(XApi.getApiTransformer())
                        .toObservable()
                }
            // The guohui image upload, built the same way as the portrait one.
            val observable2 = Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap { _ ->
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val file = File(idCardGuohuiPath)
                    val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file)
                    builder.addFormDataPart("file", file.name, requestFile)
                    Api.getDyService().uploadFile(builder.build().part(0))
                        .compose(XApi.getApiTransformer())
                        .toObservable()
                }
            // Only successful uploads go into the map, under person, guohui and video, so the map
            // size counts the successes. For example, if the video returns a non-zero code, the
            // map has 2 entries and the size check below fails.
            fun zipper(
                result1: BaseModel<FileUploadBean>,
                result2: BaseModel<FileUploadBean>,
                result3: BaseModel<FileUploadBean>
            ): Map<String, FileUploadBean> {
                val map = mutableMapOf<String, FileUploadBean>()
                if (result1.code == 0 && result1.data != null) {
                    XLog.d("人像图片 URL=" + result1.data.url)
                    map["person"] = result1.data
                }
                if (result2.code == 0 && result2.data != null) {
                    map["guohui"] = result2.data
                    XLog.d("国徽图片 URL=" + result2.data.url)
                }
                if (result3.code == 0 && result3.data != null) {
                    map["video"] = result3.data
                }
                return map
            }
            // Zip pairs the first item from each of the three uploads, so it emits once, after all
            // three finish. If any stream errors, the error handler below runs instead.
            Observable.zip(
                observable1,
                observable2,
                videoObservable,
                Function3(::zipper)
            )
                .subscribe({
                    // Size 3 means all three keys are present, which is what makes the non-null
                    // assertions below hold.
                    if (it.size == 3) {
                        //文件上传成功了
                        auth(
                            RealNameAuthReq(
                                userBackIdCard = it["guohui"]!!.url,
                                userFrontIdCard = it["person"]!!.url,
                                userPassport = ""
                            ),
                            LiveAuthReq(
                                userAuthVideo = it["video"]!!.url
                            )
                        )
                    } else {
                        XLog.e("上传文件失败了")
                        authResultLive.postValue(CommonState(
                            -1, false, ""
                        ))
                    }
                }, {
                    // Network and transformer errors arrive here and are reported with code -1 and
                    // the throwable's message.
                    authResultLive.postValue(CommonState(
                        -1, false, "" + it.message
                    ))
                    XLog.e("上传接口出错 msg=${it.message}")
                })
        } else {
            //护照验证
            val observable1 = Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap { _ ->
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    val file = File(portPath)
                    val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file)
                    builder.addFormDataPart("file", file.name, requestFile)
                    Api.getDyService().uploadFile(builder.build().part(0))
                        .compose(XApi.getApiTransformer())
                        .toObservable()
                }
            // Follows the same rule as the card branch but uses only the passport and video keys,
            // so success means a map of size 2.
            fun zipper(
                result1: BaseModel<FileUploadBean>,
                result3: BaseModel<FileUploadBean>
            ): Map<String, FileUploadBean> {
                val map = mutableMapOf<String, FileUploadBean>()
                if (result1.code == 0 && result1.data != null) {
                    map["passport"] = result1.data
                }
                if (result3.code == 0 && result3.data != null) {
                    map["video"] = result3.data
                }
                return map
            }
            Observable.zip(
                observable1,
                videoObservable,
                BiFunction(::zipper)
            )
                .subscribe({
                    // The passport flow sends empty strings for both card fields and fills only
                    // the passport URL.
                    if (it.size == 2) {
                        //文件上传成功了
                        auth(
                            RealNameAuthReq(
                                userBackIdCard = "",
                                userFrontIdCard = "",
                                userPassport = it["passport"]!!.url),
                            LiveAuthReq(
                                userAuthVideo = it["video"]!!.url
                            )
                        )
                    } else {
                        XLog.e("上传文件失败了")
                        authResultLive.postValue(CommonState(
                            -1, false, ""
                        ))
                    }
                }, {
                    authResultLive.postValue(CommonState(
                        -1, false, "" + it.message
                    ))
                    XLog.e("上传接口出错 msg=${it.message}")
                })

        }

    }


    /**
     * Sends the real-name request and the video request together and reports success only if both
     * return code 0 with non-null data.
     */
    private fun auth(realNameAuthReq: RealNameAuthReq, liveAuthReq: LiveAuthReq){
        val observable1 = realNameAuth(realNameAuthReq)
        val observable2 = liveAuth(liveAuthReq)
        fun zipper(
            result1: BaseModel<Any>,
            result3: BaseModel<Any>
        ): Array<Boolean> {
            // Index 0 holds the real-name result and index 1 the video result. Each flag stays
            // false unless its response has code 0 and data.
            val list = arrayOf(false, false)
            if (result1.code == 0 && result1.data != null) {
                list[0] = true
            }
            if (result3.code == 0 && result3.data != null) {
                list[1] = true
            }
            return list
        }
        // If either request errors, zip ends with that error and the second handler posts -1 with
        // the message.
        Observable.zip(
            observable1,
            observable2,
            BiFunction(::zipper)
        )
            .subscribe({
                if (it[0] && it[1]) {
                    authResultLive.postValue(CommonState(
                        0, true, ""
                    ))
                } else {
                    authResultLive.postValue(CommonState(
                        -1, false, ""
                    ))
                }
            }, {
                authResultLive.postValue(CommonState(
                    -1, false, "" + it.message
                ))
            })
    }

    //实名认证
    private fun realNameAuth(realNameAuthReq: RealNameAuthReq): Observable<BaseModel<Any>> {
        // Serializes the request with Gson and sends it as a UTF-8 JSON body. The Observable is
        // returned without being subscribed, so nothing is sent until auth subscribes to the zip.
        val json = Gson().toJson(realNameAuthReq)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), json
        )
        return Api.getDyService()
            .postRealNameAuth(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .toObservable()

    }

    //实人认证
    private fun liveAuth(liveAuthReq: LiveAuthReq): Observable<BaseModel<Any>> {
        // Uses the same JSON body pattern as realNameAuth, carrying only the video URL.
        val json = Gson().toJson(liveAuthReq)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), json
        )
        return Api.getDyService()
            .postLiveAuth(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .toObservable()
    }
}
