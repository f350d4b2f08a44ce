/*
 * Posts a follow request for an enterprise, built from a SearchReqBean encoded as JSON, and calls
 * the detail activity's userFollowSuccess when the response code is 0. This chain has no lifecycle
 * binding and hides no progress dialog, and a failed request produces no call to the view.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.AskEnterpriseDetailActivity
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class AskEnterpriseDetailAP : XPresent<AskEnterpriseDetailActivity>() {

    fun userFollow(bean: SearchReqBean) {
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKEnterpriseFavorite(body).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<*>>() {
                override fun onNext(result: BaseModel<*>?) {

                    // Any code other than 0 is dropped without a call; the body is typed as a
                    // wildcard and never read.
                    if (result!!.code == 0) {
                        v.userFollowSuccess(  )
                    }
                }

                override fun onFail(error: NetError?) {
                }
            })
    }

}
