/*
 * Runs two requests for the invitation screen. One posts a bean serialized as JSON to fetch the
 * user's invite summary. The other pages through invited users with a fixed page size of 20. Both
 * use the shared API transformer and the view-aware scheduler, and each subscriber hides the
 * progress dialog before reporting to the activity. Only the invited-users request has a failure
 * callback on the view.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.activity.InvideActivity
import com.classic.buddha.ui.mine.model.BeInvitedUsersInfos
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class InvideAP : XPresent<InvideActivity>() {

    fun getMyInvite(bean: ModelInfoBean) {

        // Gson turns the bean into JSON text, which is wrapped in a body typed as UTF-8 JSON, the
        // form the service method takes.
        val data5 = Gson().toJson(bean)
        val JSON = MediaType.parse("application/json; charset=utf-8")
        val kk = RequestBody.create(JSON, data5)


        Api.getDyService()
                .getMyInvite(kk)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler(v))
                .subscribe(object : ApiSubscriber<BaseModel<BaseInfoModel>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<BaseInfoModel>) {
                        v.hideProgressDialog()
                        // A nonzero code only hides the dialog, and the view gets no further
                        // callback.
                        if (result.code == 0) {
                            v.getMyInviteSuccess(result.data!!)
                        }
                    }
                })
    }

    /**
     * The page number is passed through as given, paired with a fixed size of 20.
     */
    fun getBeInvitedUsers(page: Int) {
        Api.getDyService()
                .getBeInvitedUsers(page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler(v))
                .subscribe(object : ApiSubscriber<BaseModel<BeInvitedUsersInfos>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getBeInvitedUsersFail()
                    }

                    override fun onNext(result: BaseModel<BeInvitedUsersInfos>) {
                        XLog.e("-------beanInfo---111----")
                        v.hideProgressDialog()
                        // The failure callback covers both transport errors from onFail and any
                        // nonzero code, so the view handles them the same way.
                        if (result.code == 0) {
                            v.getBeInvitedUsersSuccess(result.data!!)
                        }else{
                            v.getBeInvitedUsersFail()
                        }
                    }
                })
    }
}
