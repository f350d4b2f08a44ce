/*
 * Loads one page of the master list for AskMasterActivity and passes the AskMasterData to
 * getASKMasterListSuccess when the code is 0 and data is present. The progress dialog is hidden
 * whether the request succeeds or fails.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.AskMasterActivity
import com.classic.buddha.ui.ask.model.AskMasterData

class AskMasterAP : XPresent<AskMasterActivity>() {

    /**
     * The page size is fixed at 20, so the caller only chooses the page number.
     */
    fun getASKMasterList(page :Int){
        Api.getDyService().getASKMasterList(page, 20).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<AskMasterData>>())
            .subscribe(object:ApiSubscriber<BaseModel<AskMasterData>>(){
                override fun onNext(result: BaseModel<AskMasterData>?) {
                    v.hideProgressDialog()
                    if (result!!.code==0&&result.data!=null){
                        v.getASKMasterListSuccess(result.data!!)
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }

            })
    }
}
