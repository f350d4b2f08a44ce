/*
 * Loads the friend list for ContactFragment and hands it to the fragment when the call succeeds.
 * The request goes through the API and scheduler transformers and is bound to the fragment's
 * lifecycle, so the subscription is dropped when that lifecycle ends.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.fragment.ContactFragment
import com.classic.buddha.ui.chat.model.FriendUserData

class ContactFP : XPresent<ContactFragment>() {

    fun getFriendList(){
        // The same fixed arguments, 1 and 1000, are sent on every call.
        Api.getDyService().getFriendList(1,1000)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<FriendUserData>>(){
                    override fun onNext(result: BaseModel<FriendUserData>) {
                        if(result.code == 0 && result.data!=null){
                            v.getFriendListSuccess(result.data)
                        }
                    }

                    // Failures are ignored, and the fragment gets no callback.
                    override fun onFail(error: NetError) {

                    }
                })

    }
}
