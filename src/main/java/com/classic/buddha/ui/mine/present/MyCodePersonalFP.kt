/*
 * Presenter for FragmentMyCodePersonal that fetches the personal list. The ModelInfoBean is turned
 * into a JSON body with Gson and posted to getAIBWBusinessPersonalList, and the outcome is passed
 * to the fragment's callbacks.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.fragment.FragmentMyCodePersonal
import com.classic.buddha.ui.mine.model.MyCodeData
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class MyCodePersonalFP : XPresent<FragmentMyCodePersonal>() {
    fun getAIBWBusinessPersonalList(bean: ModelInfoBean) {
        val gson = Gson()
        val json = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // No bindToLifecycle step is composed here, so the subscription is not tied to the
        // fragment's lifecycle.
        Api.getDyService().getAIBWBusinessPersonalList(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<MyCodeData>>() {
                    // Only this network-error path calls getDirectorySaveListFail. A non-zero code
                    // in onNext just hides the dialog.
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getDirectorySaveListFail()
                    }

                    override fun onNext(result: BaseModel<MyCodeData>) {
                        // The dialog is hidden before the code is checked, so it closes on every
                        // response whatever its code.
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            // result.data is passed on without a null check. Non-zero codes and
                            // network errors end in getDirectorySaveListFail.
                            v.getAIBWBusinessPersonalListSuccess(result.data)
                        }
                    }

                })
    }
}
