/*
 * Serializes an ArticleImage to JSON and posts it as the request body of the service's
 * downloadImage call, reporting the outcome to the bound SendEmailActivity. The call runs through
 * XApi's API transformer and the view-bound scheduler. The progress dialog is hidden whichever way
 * the call ends. The success callback carries the response message, while a network error is
 * logged and then handed to the view.
 */
package com.classic.buddha.ui.download.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.util.GsonUtils

import com.classic.buddha.net.Api
import com.classic.buddha.ui.download.SendEmailActivity
import com.classic.buddha.ui.words.bean.ArticleImage
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class SendEmailAP : XPresent<SendEmailActivity>(){

    fun downloadImage(bean: ArticleImage){

        val json = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        Api.getDyService().downloadImage(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<*>>() {

                override fun onNext(result: BaseModel<*>) {
                    v.hideProgressDialog()
                    // A response with a non-zero code only dismisses the dialog, and the view gets
                    // neither callback.
                    if (result.code == 0) {
                        v.pdfDownloadSuccess(result.msg)
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                    XLog.e("-下载--->objectToString>>>>" + GsonUtils.objectToString(error))
                    v.pdfDownloadFail(error)
                }
            })
    }
}
