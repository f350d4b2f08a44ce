/*
 * Presenter for FragmentMyFollowFriend that pages through followed users and toggles a follow. The
 * list call passes the page, a fixed page size of 20 and the keyword straight to
 * getCenterUserFollows. The toggle wraps attention and userId in a FollowUserReq, serializes it
 * with Gson and posts it to postFollowUser. Success callbacks fire only on code 0.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.fragment.FragmentMyFollowFriend
import com.classic.buddha.ui.mine.model.FollowInfoData
import com.classic.buddha.ui.news.model.FollowUserReq
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class MyFollowFriendFP : XPresent<FragmentMyFollowFriend>() {

    fun getCenterUserFollows(page: Int,keyWords: String) {
        // For page 3 and keyword "tea" the request is getCenterUserFollows(3, 20, "tea"), since
        // only page and keywords vary per call.
        Api.getDyService().getCenterUserFollows(page,20,keyWords)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<FollowInfoData>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getDirectorySaveListFail()
                    }

                    override fun onNext(result: BaseModel<FollowInfoData>) {
                        v.hideProgressDialog()
                        // Network errors and non-zero codes both end in getDirectorySaveListFail,
                        // while code 0 with null data ends with no callback.
                        if (result.code == 0) {
                            if (result.data!=null) {
                                v.getCenterUserFollowsSuccess(result.data)
                            }
                        }else{
                            v.getDirectorySaveListFail()
                        }
                    }
                })
    }

    fun changeFollowState(attention: Boolean, userId: String) {
        val bean = FollowUserReq(attention,userId)
        val gson = Gson()
        val str = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        // This request is not bound to the fragment's lifecycle. Failure and non-zero codes only
        // hide the dialog, and success calls getASKMasterFollowSuccess without any data.
        Api.getDyService().postFollowUser(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<Any>) {
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            v.getASKMasterFollowSuccess()
                        }
                    }

                })
    }
}
