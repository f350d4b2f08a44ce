/*
 * Fetches one group's detail for GroupDetailActivity by numeric id and passes it to the activity.
 * The call runs through the API and scheduler transformers and is tied to the activity's
 * lifecycle.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.GroupDetailActivity
import com.classic.buddha.ui.chat.model.ChatGroupData

class GroupDetailAP : XPresent<GroupDetailActivity>() {

    fun getGroupDetail(groupId: Int){
        Api.getDyService().getGroupDetail(groupId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<ChatGroupData>>(){
                    override fun onNext(result: BaseModel<ChatGroupData>) {
                        // The activity is called only for a zero code with non-null data.
                        if(result.code == 0 && result.data!=null){
                            v.getGroupDetailSuccess(result.data)
                        }
                    }

                    // Failures produce no callback and no change to the UI.
                    override fun onFail(error: NetError) {

                    }
                })

    }


}
