/*
 * Backs NewPersonActivity with the friend-request list and with the removal of a request by user
 * id. Both calls share the API transformer, scheduler and lifecycle binding. Both hide the
 * activity's progress dialog on every result before any success callback runs.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.NewPersonActivity
import com.classic.buddha.ui.chat.model.FriendUserData

class NewPersionAP : XPresent<NewPersonActivity>() {
    fun getFriendRequestList(){
       // Passes the fixed arguments 1 and 1000 on each call.
       Api.getDyService().getFriendRequestList(1,1000)
               .compose(XApi.getApiTransformer())
               .compose(XApi.getScheduler())
               .compose(v.bindToLifecycle())
               .subscribe(object : ApiSubscriber<BaseModel<FriendUserData>>(){
                   override fun onFail(error: NetError) {
                       v.hideProgressDialog()
                   }

                   override fun onNext(result: BaseModel<FriendUserData>) {
                       v.hideProgressDialog()
                       // Success requires a zero code and non-null data; any other response only
                       // closes the dialog.
                       if(result.code == 0 && result.data!=null){
                           v.getFriendRequestListSuccess(result.data)
                       }
                   }
               })

    }


    fun delReqFriendUser(uid:Int) {
        Api.getDyService().delReqFriendUser(uid)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<*>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<*>) {
                        v.hideProgressDialog()
                        // The callback carries no arguments, so the removed uid is not passed back
                        // to the activity.
                        if (result.code == 0) {
                            v.delReqFriendUserSuccess()
                        }
                    }
                })
    }


}
