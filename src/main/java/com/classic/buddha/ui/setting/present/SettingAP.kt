/*
 * Presenter for the settings screen. Each method sends one request through Api.getDyService(),
 * applies the API and scheduler transformers, and passes the decoded result to the view v. Results
 * reach the view only when the response code is 0, and most calls also require non-null data.
 * Logout and account deletion both clear the local user and then call touristLogin with the stored
 * device id to get a guest token. The view learns that logout finished only from touristLogin.
 * getLanguage, loginOut and loginDelete are bound to the view lifecycle and hide its progress
 * dialog on success or failure. The version and parameter requests ignore failures.
 */
package com.classic.buddha.ui.setting.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.MLanguage
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.ui.setting.SettingActivity
import com.classic.buddha.utils.SharePreferceUtils
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class SettingAP : XPresent<SettingActivity>() {

    /**
     * The progress dialog is hidden whatever the outcome. The language list is passed on only when
     * the code is 0 and the data is non-null; otherwise the view gets no callback.
     */
    fun getLanguage(bean: ModelInfoBean) {
        val json = Gson().toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().language
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<List<MLanguage>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(listBaseResult: BaseModel<List<MLanguage>>) {
                    v.hideProgressDialog()
                    if (listBaseResult.code == 0 && listBaseResult.data != null) {
                        v.getLanguageSuccess(listBaseResult.data)
                    }
                }
            })
    }

    /**
     * On code 0 the local user is cleared before the guest token is requested, so the app stays
     * logged out even if that request fails. On any other code only the dialog is hidden and the
     * user stays logged in.
     */
    fun loginOut() {
        Api.getDyService().loginOut()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(listBaseResult: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (listBaseResult.code == 0) {
                        User.getInstance().logoutSuccess()

                        // 重新获取游客 token
                        val loginBean = LoginBean()
                        // The guest login is keyed to the "deviceID" preference and sent with a
                        // fixed app type.
                        loginBean.userMark = SharePreferceUtils.getString("deviceID")
                        loginBean.appType = "budda"
                        touristLogin(loginBean)
                    }
                }
            })
    }

    /**
     * Follows the same path as loginOut, calling the delete endpoint instead.
     */
    fun loginDelete() {
        Api.getDyService().loginDelete()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(listBaseResult: BaseModel<BaseInfoModel>) {
                    v.hideProgressDialog()
                    if (listBaseResult.code == 0) {
                        User.getInstance().logoutSuccess()

                        // 重新获取游客 token
                        val loginBean = LoginBean()
                        loginBean.userMark = SharePreferceUtils.getString("deviceID")
                        loginBean.appType = "budda"
                        touristLogin(loginBean)
                    }
                }
            })
    }

    /**
     * Unlike the logout calls, this chain is not bound to the view lifecycle. The view hears of
     * logout success only from here, after the guest token request completes.
     */
    fun touristLogin(loginBean: LoginBean) {
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(loginBean)
        )
        // On success the token is stored under "USER_TOKEN" before the user is marked logged in
        // with clientUser, and then the view is told. If the code is not 0 or the data is null,
        // nothing is stored and the view gets no callback.
        Api.getDyService().touristLogin(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {
                override fun onNext(listBaseResult: BaseModel<BaseInfoModel>) {
                    if (listBaseResult.code == 0 && listBaseResult.data != null) {
                        val infoModel = listBaseResult.data as BaseInfoModel
                        SharePreferceUtils.setString("USER_TOKEN", infoModel.token)
                        if (listBaseResult.data != null) {
                            User.getInstance().loginSuccess(listBaseResult.data.clientUser)
                        }
                        v.loginOutSuccess()
                    }
                }

                // On failure the view is still told, since the local user is already logged out.
                override fun onFail(error: NetError) {
                    v.loginOutSuccess()
                }
            })
    }

    /**
     * Not bound to the view lifecycle. The view gets getVersionSuccess only for code 0 with
     * non-null data, and errors are dropped.
     */
    fun getVersion(bean: ModelInfoBean) {
        val json = Gson().toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getVersion(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<ParamInfoModel>>() {
                override fun onNext(listBaseResult: BaseModel<ParamInfoModel>) {
                    if (listBaseResult.code == 0) {
                        if (listBaseResult.data != null) {
                            v.getVersionSuccess(listBaseResult.data)
                        }
                    }
                }

                override fun onFail(error: NetError) {

                }
            })
    }

    /**
     * Same flow as getVersion against the parameter endpoint, reporting through getParamSuccess.
     */
    fun getParam(bean: ModelInfoBean) {
        val json = Gson().toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getParam(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<ParamInfoModel>>() {
                override fun onNext(listBaseResult: BaseModel<ParamInfoModel>) {
                    if (listBaseResult.code == 0) {
                        if (listBaseResult.data != null) {
                            v.getParamSuccess(listBaseResult.data)
                        }
                    }
                }

                override fun onFail(error: NetError) {

                }
            })
    }

    fun getPartyList() {
    }
}
