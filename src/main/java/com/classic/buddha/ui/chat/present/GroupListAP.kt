/*
 * Serves GrouplistActivity with two requests: one loads the group list and the other deletes a
 * friend request by user id. Both share the same chain of API transformer, scheduler and lifecycle
 * binding. Both close the activity's progress dialog on success and on failure, before any success
 * callback runs.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.GrouplistActivity
import com.classic.buddha.ui.chat.model.ChatGroupData

class GroupListAP : XPresent<GrouplistActivity>() {

    fun getGrouplist(){
        // Sends the fixed arguments 1 and 1000, and the whole response is typed as a single
        // ChatGroupData.
        Api.getDyService().getGrouplist(1,1000)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<ChatGroupData>>(){
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<ChatGroupData>) {
                        v.hideProgressDialog()
                        // Only a zero code with non-null data reaches getGrouplistSuccess.
                        if(result.code == 0 && result.data!=null){
                            v.getGrouplistSuccess(result.data)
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
                        if (result.code == 0) {
                            v.delReqFriendUserSuccess()
                        }
                    }
                })
    }
}
