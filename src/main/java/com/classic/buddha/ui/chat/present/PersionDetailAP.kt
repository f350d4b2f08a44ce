/*
 * Fetches a user's friend profile by string id for PersonDetailActivity and returns it. Like
 * ChatSearchAP, it passes the view to getScheduler and adds no bindToLifecycle step.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.PersonDetailActivity
import com.classic.buddha.ui.chat.model.FriendUser

class PersionDetailAP : XPresent<PersonDetailActivity>() {

    fun getUserFriendInfo(uid:String){

        Api.getDyService().getUserFriendInfo(uid)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler(v))
                .subscribe(object : ApiSubscriber<BaseModel<FriendUser>>(){
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<FriendUser>) {
                        // The progress dialog closes on both failure and a response, whatever the
                        // code.
                        v.hideProgressDialog()
                        // Only the code is checked, and the data reaches the view as received,
                        // with no null check.
                        if(result.code == 0){
                            v.getUserFriendInfoSuccess(result.data)
                        }
                    }
                })

    }
}
