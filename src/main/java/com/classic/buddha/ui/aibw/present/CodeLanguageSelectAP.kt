/*
 * Runs five requests for CodeLanguageSelectActivity against four endpoints and hands successful
 * results to matching activity callbacks. Four methods serialize a bean to a JSON body with Gson.
 * The upload instead wraps a File as a single multipart form part. Each chain passes through the
 * API transformer, the scheduler and the activity's lifecycle binding. Callbacks fire only on code
 * 0 with non-null data, or for the upload a non-null url. Otherwise the JSON requests only hide
 * the progress dialog, and the upload does not touch the dialog at all.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.model.MLanguage
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.activity.CodeLanguageSelectActivity
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.MerchantGraphic
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.model.TranslateListDataReq
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class CodeLanguageSelectAP : XPresent<CodeLanguageSelectActivity>() {

    /**
     * The reply is a list of MLanguage. An empty list still counts as success, because only a null
     * data is rejected.
     */
    fun getAIBWBusinessWConfigLanguageLists(bean: ModelInfoBean) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)

        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessWConfigLanguageLists(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<List<MLanguage>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<List<MLanguage>>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWBusinessWConfigLanguageListSuccess(result.data!!)
                    }
                }
            })
    }

    /**
     * The request and the reply share the TranslateListDataReq type.
     */
    fun getAIBWBusinessOtherData(bean: TranslateListDataReq) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)

        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessOtherData(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<TranslateListDataReq>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<TranslateListDataReq>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWBusinessOtherDataSuccess(result.data!!)
                    }
                }
            })
    }

    /**
     * Sends the same request as getAIBWBusinessOtherData. merchantGraphic is never serialized; the
     * subscriber captures it and hands it back to the activity together with the reply data.
     */
    fun getAIBWBusinessOtherData2(bean: TranslateListDataReq, merchantGraphic: MerchantGraphic) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)

        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessOtherData(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<TranslateListDataReq>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<TranslateListDataReq>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWBusinessOtherDataSuccess2(result.data!!, merchantGraphic)
                    }
                }
            })
    }

    /**
     * langguageCode is not sent to the server; the closure holds it and returns it with the
     * uploaded file's url.
     */
    fun uploadFileByFile(file: File, langguageCode: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Streams the file's bytes as application/octet-stream without reading them into memory
        // first.
        val body = RequestBody.create(
            MediaType.parse("application/octet-stream"),
            file
        )
        // The single form part is named file and carries the file's own name as its filename.
        builder.addFormDataPart("file", file.name, body)


        // part(0) takes that one part out of the built body, so uploadFile receives a
        // MultipartBody.Part rather than the whole multipart body.
        Api.getDyService().uploadFile(builder.build().part(0))
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<FileUploadBean>>() {
                override fun onNext(result: BaseModel<FileUploadBean>) {
                    // Both the code and the url are checked before the url is passed on.
                    val url = result.data?.url
                    if (result.code == 0 && url != null) {
                        v.uploadFileByFile(url, langguageCode)
                    }
                }

                override fun onFail(error: NetError) {

                }
            })
    }

    /**
     * The reply is AIBWCartInfo, passed on only when code is 0 and data is present.
     */
    fun getAIBWBusinessWebCoreShopping(bean: ShoppingCartReq) {

        val gson = Gson()
        val strEntity = gson.toJson(bean)

        val formBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            strEntity
        )

        Api.getDyService().getAIBWBusinessWebCoreShopping(formBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AIBWCartInfo>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<AIBWCartInfo>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getAIBWBusinessWebCoreShoppingSuccess(result.data!!)
                    }
                }
            })
    }

}
