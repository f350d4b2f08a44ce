/*
 * Presenter for MainActivity that makes two requests. touristLogin turns the login bean into a
 * JSON body, posts it, and on success stores the returned token and hands the client user to the
 * User singleton. It does not notify the view. getParam fetches parameter info and passes it to
 * the view. Both requests run through the XApi transformer and scheduler, and failures produce no
 * callback.
 */
package com.classic.buddha.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.model.User
import com.classic.buddha.net.Api
import com.classic.buddha.ui.activity.MainActivity
import com.classic.buddha.ui.ask.model.LoginBean
import com.classic.buddha.utils.SharePreferceUtils
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class MainAP : XPresent<MainActivity>() {
    fun touristLogin(loginBean: LoginBean) {
        val jsonData: String = Gson().toJson(loginBean)
        // Sent as a UTF-8 JSON body built from the Gson output.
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
                    // Anything other than code 0 with a payload is ignored, leaving the stored
                    // token and user unchanged.
                    if (result.code == 0 && result.data != null) {
                        SharePreferceUtils.setString("USER_TOKEN", result.data!!.token)
                        if (result.data != null) {
                            User.getInstance().loginSuccess(result.data?.clientUser)
                        }
                    }
                }

                // Network errors end here, so the view is never told the login failed.
                override fun onFail(error: NetError) {
                }
            })
    }

    fun getParam() {
        Api.getDyService().param
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object :
                ApiSubscriber<BaseModel<ParamInfoModel?>>() {
                override fun onNext(result: BaseModel<ParamInfoModel?>) {
                    if (result.code == 0 && result.data != null) {
                        // The payload is non-null here because of the check above.
                        v.getParamSuccess((result.data)!!)
                    }
                }

                override fun onFail(error: NetError) {
                }
            })
    }
}
