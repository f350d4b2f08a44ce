/*
 * Runs three requests for WordCodeActivity and reports their results by calling methods on the
 * view v, not by returning values. The scan uploads an image file and hands its result to the
 * view, falling back to v.getWordOCRFile() on any failure. The directory request loads one page of
 * results. Login stores the returned token and updates the User singleton. The first two requests
 * are bound to the view's lifecycle with bindToLifecycle, while login passes v to the scheduler
 * instead. Each outcome, success or failure, first hides the progress dialog.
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
import com.classic.buddha.ui.ask.activity.WordCodeActivity
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.library.model.DirectoryLearnData
import com.classic.buddha.utils.SharePreferceUtils
import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WordAP : XPresent<WordCodeActivity>() {
    /**
     * Wraps the file as a single multipart form part named "file" with an octet-stream type.
     * build().part(0) takes out that one part for the service call.
     */
    fun getWordDirectoryScan(file: File) {
        val build = MultipartBody.Builder().setType(MultipartBody.FORM)
        val mCameraPhotoBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        build.addFormDataPart("file", file.name, mCameraPhotoBody)

        Api.getDyService().getWordDirectoryScan(build.build().part(0))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnData>>() {

                    // A network failure and a response that is not usable (non-zero code or null
                    // data) both lead to getWordOCRFile, so the view handles one fallback path.
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getWordOCRFile()
                    }

                    override fun onNext(result: BaseModel<DirectoryLearnData>) {
                        v.hideProgressDialog()
                        if (result.code == 0 && result.data != null) {
                            v.getWordDirectoryScanSuccess(result.data)
                        } else {
                            v.getWordOCRFile()
                        }
                    }

                })
    }

    /**
     * The page size is fixed at 50. page, searchKeyword, tabType and ids are passed through
     * unchanged.
     */
    fun getDirectoryList(page: Int, searchKeyword: String, tabType: Int, ids: String) {
        Api.getDyService().getDirectoryList(page, 50, searchKeyword, tabType, ids)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnData>>() {

                    // Failures and non-zero codes only hide the dialog; the view receives no error
                    // callback.
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<DirectoryLearnData>) {
                        v.hideProgressDialog()
                        if (result.code == 0 && result.data != null) {
                            v.getDirectoryLearnListSuccess(result.data)
                        }
                    }

                })
    }


    fun login(loginBean: LoginBean) {
        val jsonData = Gson().toJson(loginBean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData)
        Api.getDyService().login(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        // On success, loginType is cleared to an empty string and the token is
                        // stored under USER_TOKEN before User.loginSuccess runs. A non-zero code
                        // or null data stores nothing.
                        SharePreferceUtils.setString("loginType", "")
                        SharePreferceUtils.setString("USER_TOKEN", result.data.token)
                        if (result.data != null) {
                            User.getInstance().loginSuccess(result.data.clientUser)
                        }
                    }
                }

            })
    }
}
