/*
 * Loads the friend list for SelectGroupActivity with the same request and handling as ContactFP.
 * It uses the API and scheduler transformers and lifecycle binding, and it calls back only when
 * the data is usable.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.SelectGroupActivity
import com.classic.buddha.ui.chat.model.FriendUserData

class SelectGroupAP : XPresent<SelectGroupActivity>() {

    fun getFriendList(){
        // The fixed arguments 1 and 1000 are sent each time.
        Api.getDyService().getFriendList(1,1000)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<FriendUserData>>(){
                    override fun onNext(result: BaseModel<FriendUserData>) {
                        // A non-zero code or null data leaves the view unchanged.
                        if(result.code == 0 && result.data!=null){
                            v.getFriendListSuccess(result.data)
                        }
                    }

                    // Errors are swallowed, and no callback follows.
                    override fun onFail(error: NetError) {

                    }
                })

    }

}
