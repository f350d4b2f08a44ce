/*
 * Presenter that sends three kinds of request through the Api service and reports the results to
 * its attached WordSearchCodeActivity `v`. Each method builds a body or parameters, applies XApi's
 * API transformer and scheduler, and subscribes with an ApiSubscriber. Every onFail and onNext
 * callback first hides the progress dialog. The upload and list calls are also bound to the view
 * lifecycle. Login instead passes the view to the scheduler, then stores the returned token and
 * passes the client user to the User singleton.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.WordSearchCodeActivity
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.library.model.DirectoryLearnData
import com.classic.buddha.utils.SharePreferceUtils
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WordSearchCodeAP : XPresent<WordSearchCodeActivity>() {

    fun getWordDirectoryScan(file: File) {
        // A form-type multipart body is built with a single part named "file", holding the raw
        // bytes as octet-stream.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        builder.addFormDataPart("file", file.name, body)
        // Only part(0) is sent, and that is the file part added just above.
        Api.getDyService()
            .getWordOCR(builder.build().part(0))
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnData>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                    // A network failure takes the same fallback as a bad response.
                    v.getWordOCRFile()
                }
                override fun onNext(result: BaseModel<DirectoryLearnData>) {
                    v.hideProgressDialog()
                    // Success needs code 0 and non-null data; any other code or a null payload
                    // goes to getWordOCRFile instead.
                    if (result.code == 0 && result.data != null) {
                        v.getWordDirectoryScanSuccess(result.data!!)
                    } else {
                        v.getWordOCRFile()
                    }

                }
            })
    }

    fun getDirectoryList(
        page: Int,
        searchKeyword: String,
        tabType: Int,
        ids: String
    ) {
        // The page size is fixed at 50, and the caller controls only the page number and the
        // filters.
        Api.getDyService()
            .getDirectoryList(page, 50, searchKeyword, tabType,ids)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnData>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<DirectoryLearnData>) {
                    v.hideProgressDialog()
                    // A non-zero code or null data only hides the dialog, and the view gets no
                    // callback.
                    if (result.code == 0 && result.data != null){
                        v.getDirectoryLearnListSuccess(result.data!!)
                    }
                }
            })
    }

    fun login(loginBean: LoginBean) {

        val json: String = Gson().toJson(loginBean)
        val body: RequestBody
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        Api.getDyService()
            .login(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null){
                        // loginType is overwritten with an empty string before the new token is
                        // saved under USER_TOKEN.
                        SharePreferceUtils.setString("loginType","")
                        SharePreferceUtils.setString("USER_TOKEN",result.data!!.token)
                        if (result.data != null) User.getInstance().loginSuccess(result.data!!.clientUser)
                    }
                }
            })
    }
}
