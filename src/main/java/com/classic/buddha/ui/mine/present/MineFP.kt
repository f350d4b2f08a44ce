/*
 * Presenter for MineFragment that sends the profile requests: fetch the profile, edit it, fetch
 * params and upload a file. Each method serializes its request bean with Gson into a JSON body (or
 * builds a multipart part for the upload), calls the matching Api.getDyService() endpoint, and
 * passes the result through XApi's API and scheduler transformers before subscribing. Results go
 * back to MineFragment through its callbacks, and a response counts as success only when its code
 * is 0. A successful edit chains into getUserInfo, so the cached User is fetched again after every
 * accepted edit.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.model.MUser
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.fragment.MineFragment
import com.classic.buddha.ui.mine.model.EditUserBean
import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MineFP : XPresent<MineFragment>() {


    fun getUserInfo(bean: ModelInfoBean) {
        val gson = Gson()
        val str = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        // bindToLifecycle ties this subscription to MineFragment's lifecycle, so the callbacks
        // below are not delivered after that lifecycle ends.
        Api.getDyService().getUserInfo(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<MUser>>() {
                    // A network or transformer error only hides the dialog and MineFragment gets
                    // no getUserInfoSuccess call, whereas a non-zero code yields "fail".
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<MUser>) {
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            // Code 0 with null data falls through silently, with no cached-user
                            // update and no callback.
                            if (result.data != null) {
                                // The returned MUser is stored in the User singleton before the
                                // view is notified, so the cached user is already updated when
                                // getUserInfoSuccess("success") runs.
                                User.getInstance().loginSuccess(result.data)
                                v.getUserInfoSuccess("success")
                            }
                        } else {
                            v.getUserInfoSuccess("fail")
                        }
                    }
                })
    }

    fun editUserInfo(bean: EditUserBean) {
        val gson = Gson()
        val str = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        Api.getDyService().editUserInfo(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<BaseInfoModel>) {
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            // A fresh ModelInfoBean, which shadows the parameter, re-fetches the
                            // profile. That fetch is asynchronous, so editUserInfoSuccess runs
                            // before the refreshed user is stored.
                            val bean = ModelInfoBean()
                            getUserInfo(bean)
                            v.editUserInfoSuccess()
                        }
                    }
                })
    }

    fun getParam(bean: ModelInfoBean) {
        val gson = Gson()
        val str = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        // This chain has no bindToLifecycle step, and neither callback hides the progress dialog.
        // Failures and non-zero codes produce no callback at all.
        Api.getDyService().getParam(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<ParamInfoModel>>() {
                    override fun onNext(result: BaseModel<ParamInfoModel>) {
                        if (result.code == 0) {
                            if (result.data != null) {
                                v.getParamSuccess(result.data)
                            }
                        }
                    }

                    override fun onFail(error: NetError) {
                    }
                })

    }

    fun uploadFile(path: String) {
        val uploadImg: RequestBody
        val requestBody: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        // 单个文件加入请求体,name对应服务器响应表单名
        uploadImg = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        // For path "/sdcard/a.jpg" the part is named "file" with filename "a.jpg". Its content
        // type is application/octet-stream whatever the extension.
        requestBody.addFormDataPart("file", file.getName(), uploadImg)
        // The built multipart body holds only this one part, so part(0) hands exactly that part to
        // the endpoint.
        Api.getDyService().uploadFile(requestBody.build().part(0))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<FileUploadBean>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<FileUploadBean>) {
                        v.hideProgressDialog()
                        // Both code 0 and a non-null url are required. Otherwise only the dialog
                        // is hidden and MineFragment's uploadFile is not called.
                        if (result.code == 0 && result.data?.url != null) {
                            v.uploadFile(result.data.url)
                        }
                    }
                })
    }
}
