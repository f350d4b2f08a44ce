/*
 * Loads the home screen's tip cards for HomeFragment through the shared transformer, scheduler and
 * lifecycle chain, hiding the progress dialog when the request ends either way. Only a code-0
 * response with a non-null list reaches getAskHomeCardListSuccess; every other outcome leaves the
 * fragment unchanged apart from the hidden dialog.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.HomeFragment
import com.classic.buddha.ui.ask.model.HomeTipsInfo

class HomeFP : XPresent<HomeFragment>() {

    fun askHomeCardList(){
        Api.getDyService().askHomeCardList
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<List<HomeTipsInfo>>>())
            .subscribe(object : ApiSubscriber<BaseModel<List<HomeTipsInfo>>>() {
                override fun onNext(result: BaseModel<List<HomeTipsInfo>>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0 &&result.data!=null){
                        v.getAskHomeCardListSuccess(result.data)
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }
            })
    }
}
