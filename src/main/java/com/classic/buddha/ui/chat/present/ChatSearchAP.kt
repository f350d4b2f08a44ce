/*
 * Runs a friend search for ChatSearchActivity and reports the matches back to it. The query string
 * goes to the service, and the response passes through the library's API and scheduler
 * transformers. The subscriber hides the activity's progress dialog on either outcome before it
 * hands on any results.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.ChatSearchActivity
import com.classic.buddha.ui.chat.model.FriendUser

class ChatSearchAP : XPresent<ChatSearchActivity>() {
    fun userSearch(bean: String) {
        Api.getDyService().searchFriendUser(bean)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler(v))
                .subscribe(object : ApiSubscriber<BaseModel<List<FriendUser>>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<List<FriendUser>>) {
                        v.hideProgressDialog()
                        // Only a zero code counts as success, and the data is forwarded as
                        // received, with no null check.
                        if (result.code == 0) {
                            v.userSearchSuccess(result.data)
                        }
                    }
                })
    }

}
