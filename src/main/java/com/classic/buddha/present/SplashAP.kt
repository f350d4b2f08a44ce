/*
 * Presenter for SplashActivity. touristLogin posts the login bean as JSON, stores the returned
 * token, records the client user and then tells the view. getLanguageLocal fetches the localized
 * language bean and reports either success or failure to the view. Network errors and nonzero or
 * empty responses both lead to the same failure callback.
 */
package com.classic.buddha.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.LocalLanguageBean
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.activity.SplashActivity
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.utils.SharePreferceUtils
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class SplashAP : XPresent<SplashActivity>() {
    fun touristLogin(loginBean: LoginBean) {
        val jsonData: String = Gson().toJson(loginBean)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonData
        )

        Api.getDyService().touristLogin(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object :
                ApiSubscriber<BaseModel<BaseInfoModel?>>() {
                override fun onNext(result: BaseModel<BaseInfoModel?>) {
                    if (result.code == 0 && result.data != null) {
                        SharePreferceUtils.setString("USER_TOKEN", result.data!!.token)
                        if (result.data != null) {
                            User.getInstance().loginSuccess(result.data?.clientUser)
                        }
                        // Called only after the token and user are stored, so the view can move on
                        // relying on both.
                        v.touristLoginSuccess()
                    }
                }

                override fun onFail(error: NetError) {
                }
            })
    }

    fun getLanguageLocal() {
        Api.getDyService().languageLocal.compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(
                object :
                    ApiSubscriber<BaseModel<LocalLanguageBean?>>() {
                    // Network errors share the same failure callback as bad responses.
                    override fun onFail(error: NetError) {
                        v.getLanguageLocalFail()
                    }

                    override fun onNext(result: BaseModel<LocalLanguageBean?>) {
                        if (result.code == 0 && result.data != null) {
                            v.getLanguageLocalSuccess((result.data)!!)
                        } else {
                            v.getLanguageLocalFail()
                        }
                    }
                })
    }
}
